package app.listener;

import callbacks.CallbackDispatcher;

/**
 * List screen of operations or statements, told when its data, status colours or filters
 * change or must be reloaded.
 */
public interface StatementListener {

    default void onStatusColorsFailed() {
    }

    default void onStatusColorsLoaded() {
        CallbackDispatcher.dispatch(this, StatementListener.class,
                new String[]{"onStatementReady", "onRefresh", "refreshOperations"},
                new Class<?>[]{});
    }

    default void onStatementReady() {
        onStatusColorsLoaded();
    }

    default boolean isCartCounterEnabled() {
        return false;
    }

    default void onStatementRefresh() {
    }

    default void onRefresh() {
    }

    default void onReload() {
    }

    default void refreshOperations() {
    }

}
