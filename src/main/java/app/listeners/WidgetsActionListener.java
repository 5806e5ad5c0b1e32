package app.listeners;

import callbacks.CallbackDispatcher;

public interface WidgetsActionListener {

    default void broadcastWidgetUpdate() {
        CallbackDispatcher.dispatch(this, WidgetsActionListener.class,
                new String[]{"onActionDone"},
                new Class<?>[]{});
    }

    default void onActionDone() {
        broadcastWidgetUpdate();
    }

    void onListEmpty();

    void onActionDismissed();

}
