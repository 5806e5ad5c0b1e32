package callbacks;

import moxy.MvpView;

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
