package scroll;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import callbacks.CallbackDispatcher;

/**
 * List screen that loads more rows when scrolled to the end, and is told about filters,
 * selections and reloads of its list.
 */
public interface InfiniteScrollListener {

    default void onLoadMore(int currentPage, int totalItemsCount, int recyclerLastPosition) {
        CallbackDispatcher.dispatch(this, InfiniteScrollListener.class,
                new String[]{"onScrolled"},
                new Class<?>[]{int.class, int.class, int.class}, currentPage, totalItemsCount, recyclerLastPosition);
    }

    default void onScrolled(int currentPage, int totalItemsCount, int recyclerLastPosition) {
        onLoadMore(currentPage, totalItemsCount, recyclerLastPosition);
    }

    default void onTransactionInputReceived(BaseTransactionInput baseTransactionInput) {
    }

    default void onPageChanged(int position) {
    }

    default void onLoadFinished() {
    }

    default void onRefresh() {
    }

}
