package app.listener;

import com.obledor.android.core.model.input.operation.OperationInput;

import app.filter.FilterDialogFragment;
import callbacks.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen of operations or statements, told when its data, status colours or filters
 * change or must be reloaded.
 */
public interface StatementListener {

    default void onStatusColorsFailed() {
    }

    default void onStatusColorsLoaded() {
        CallbackDispatcher.dispatch(this, StatementListener.class,
                new String[]{"onStatementReady", "resetFilterState", "onLoadFinished"},
                new Class<?>[]{});
    }

    default void onStatementReady() {
        onStatusColorsLoaded();
    }

    default void resetFilterState() {
        onStatusColorsLoaded();
    }

    default void onLoadFinished() {
        onStatusColorsLoaded();
    }

    default boolean isCartCounterEnabled() {
        return false;
    }

    default void onStatementRefresh() {
    }

    default void onFavouritesLoaded(List favouritesItems) {
    }

    default void populateForm(OperationInput operationInput) {
    }

    default void onRefresh() {
    }

    default void onReload() {
    }

    default void refreshOperations() {
    }

    default void restoreFilterState() {
    }

    default void onStatusFilterSelected(ArrayList<FilterDialogFragment.FilterResult> results) {
    }

    default void onScrolled(int dx, int dy, int firstVisibleItem) {
    }

    default void onReloadFromStart() {
    }

    default void onFilterApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult) {
    }

    default void onOperationSelected(int position) {
    }

    default void onRetry() {
    }

}
