package listeners;

import app.listeners.WidgetsActionListener;

/**
 * Owner of a widget list that must be redrawn after a widget or favourite was added, changed
 * or removed. Those finished actions arrive as notifyWidgetListUpdated.
 */
public interface WidgetListListener extends WidgetsActionListener {

    void notifyWidgetListUpdated();

    default void onActionDone() {
        notifyWidgetListUpdated();
    }

}
