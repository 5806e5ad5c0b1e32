package buttons;

import buttons.ButtonType;
import callbacks.CallbackDispatcher;

/**
 * Click on one of the buttons of an onboarding step, identified by its ButtonType.
 */
public interface ButtonsViewClickListener {

    default void onButtonClick(ButtonType value) {
        CallbackDispatcher.dispatch(this, ButtonsViewClickListener.class,
                new String[]{"onStepAction"},
                new Class<?>[]{ButtonType.class}, value);
    }

    default void onStepAction(ButtonType value) {
        onButtonClick(value);
    }

}
