package listeners;

import app.filter.FilterDialogFragment;
import app.filter.FilterDialogFragment.FilterResult;
import callbacks.CallbackDispatcher;

import java.util.ArrayList;

/**
 * List screen with filters: told about filter changes, selections, scrolling and reloads.
 */
public interface FilterSelectionListener {

    default void onItemClick(int position) {
        CallbackDispatcher.dispatch(this, FilterSelectionListener.class,
                new String[]{"onOperationSelected"},
                new Class<?>[]{int.class}, position);
    }

    default void onOperationSelected(int position) {
        onItemClick(position);
    }

    default void onItemSelected(int value) {
    }

    default void onScrolled(int dx, int dy, int firstVisibleItem) {
    }

    default void onLoadFinished() {
    }

    default void onReloadFromStart() {
    }

    void onRefresh();

    default void onFilterApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult) {
    }

    default void onRetry() {
    }

    default void onFilterSelected(ArrayList<FilterResult> filterResult) {
    }

    default void onLoadMore(int page, int visibleItemCount, int totalItemCount) {
    }

}
