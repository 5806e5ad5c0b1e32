package callbacks;

import moxy.MvpView;

/**
 * Action run when a button, tab or dialog option is chosen. onAction is what the buttons call;
 * execute is the same action under the name some screens override.
 */
public interface ActionCallback extends MvpView {

    default void onAction() {
        CallbackDispatcher.dispatch(this, ActionCallback.class,
                new String[]{"execute"},
                new Class<?>[]{});
    }

    default void execute() {
        onAction();
    }

}
