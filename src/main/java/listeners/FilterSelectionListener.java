package listeners;

import app.filter.FilterDialogFragment;
import app.filter.FilterDialogFragment.FilterResult;
import callbacks.CallbackDispatcher;

import java.util.ArrayList;

public interface FilterSelectionListener {

    default void onItemClick(int position) {
        CallbackDispatcher.dispatch(this, FilterSelectionListener.class,
                new String[]{"onOperationSelected"},
                new Class<?>[]{int.class}, position);
    }

    default void onOperationSelected(int position) {
        onItemClick(position);
    }

    void onItemSelected(int value);

    void onScrolled(int dx, int dy, int firstVisibleItem);

    void onLoadFinished();

    void onReloadFromStart();

    void onRefresh();

    void onFilterApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult);

    void onRetry();

    void onFilterSelected(ArrayList<FilterResult> filterResult);

    void onLoadMore(int page, int visibleItemCount, int totalItemCount);

}
