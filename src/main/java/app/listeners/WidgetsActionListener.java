package app.listeners;

import callbacks.WidgetManagedListener;
import callbacks.CallbackDispatcher;
import listeners.FavouriteListener;

/**
 * Told when a widget or favourite action of a settings screen is done or dismissed. It is also
 * the WidgetManagedListener and FavouriteListener of the screens that add, change or remove a
 * widget or a favourite, so those results count as a finished action.
 */
public interface WidgetsActionListener extends WidgetManagedListener, FavouriteListener {

    default void broadcastWidgetUpdate() {
        CallbackDispatcher.dispatch(this, WidgetsActionListener.class,
                new String[]{"onActionDone"},
                new Class<?>[]{});
    }

    default void onActionDone() {
        broadcastWidgetUpdate();
    }

    default void onListEmpty() {
    }

    default void onActionDismissed() {
    }

    default void onWidgetManaged() {
        broadcastWidgetUpdate();
    }

    default void onRemoveFavourite() {
        broadcastWidgetUpdate();
    }

}
