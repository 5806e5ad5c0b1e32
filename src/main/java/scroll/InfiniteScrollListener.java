package scroll;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import app.filter.FilterDialogFragment;
import app.filter.FilterDialogFragment.FilterResult;
import callbacks.CallbackDispatcher;

import java.util.ArrayList;

public interface InfiniteScrollListener {

    default void onLoadMore(int currentPage, int totalItemsCount, int recyclerLastPosition) {
        CallbackDispatcher.dispatch(this, InfiniteScrollListener.class,
                new String[]{"onScrolled"},
                new Class<?>[]{int.class, int.class, int.class}, currentPage, totalItemsCount, recyclerLastPosition);
    }

    default void onScrolled(int currentPage, int totalItemsCount, int recyclerLastPosition) {
        onLoadMore(currentPage, totalItemsCount, recyclerLastPosition);
    }

    void onTransactionInputReceived(BaseTransactionInput baseTransactionInput);

    void applyFilters(ArrayList<FilterDialogFragment.FilterResult> result);

    void onPageChanged(int position);

    void onDeleteSelectedClicked();

    void onExecuteSelectedClicked();

    void onItemSelectionChanged(int position, boolean isSelected);

    void onItemClicked(int position);

    void onItemDeleteRequested(int position);

    void onFiltersSelected(ArrayList<FilterResult> filterResults);

    void onDateFilterChanged(ArrayList<FilterDialogFragment.FilterResult> filterResults);

    void onLoadFinished();

    void onReloadFromStart();

    void onRefresh();

    void onFilterApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult);

    void onOperationSelected(int position);

    void onRetry();

    void onFilterSelected(ArrayList<FilterResult> filterResult);

    void onItemClick(int position);

    void onCurrencySelected(ArrayList<FilterDialogFragment.FilterResult> results);

}
