package app.listener;

import com.obledor.android.core.model.input.operation.OperationInput;

import app.filter.FilterDialogFragment;
import callbacks.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

public interface StatementListener {

    void onStatusColorsFailed();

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

    void onStatementRefresh();

    void onFavouritesLoaded(List favouritesItems);

    void populateForm(OperationInput operationInput);

    void onRefresh();

    void onReload();

    void refreshOperations();

    void restoreFilterState();

    void onStatusFilterSelected(ArrayList<FilterDialogFragment.FilterResult> results);

    void onScrolled(int dx, int dy, int firstVisibleItem);

    void onReloadFromStart();

    void onFilterApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult);

    void onOperationSelected(int position);

    void onRetry();

}
