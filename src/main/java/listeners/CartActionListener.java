package listeners;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import app.filter.FilterDialogFragment;
import callbacks.CallbackDispatcher;

import java.util.ArrayList;

/**
 * Actions on the rows of the transactions cart: select, open, edit, delete, or execute or
 * delete all selected.
 */
public interface CartActionListener {

    void onItemSelectionChanged(int position, boolean isSelected);

    default void onDeleteItem(int value) {
        CallbackDispatcher.dispatch(this, CartActionListener.class,
                new String[]{"onPageChanged"},
                new Class<?>[]{int.class}, value);
    }

    default void onPageChanged(int value) {
        onDeleteItem(value);
    }

    default void onEditItem(int value) {
    }

    void onItemClicked(int position);

    default void onExecuteAllSelected() {
        CallbackDispatcher.dispatch(this, CartActionListener.class,
                new String[]{"onExecuteSelectedClicked"},
                new Class<?>[]{});
    }

    default void onExecuteSelectedClicked() {
        onExecuteAllSelected();
    }

    default void onDeleteAllSelected() {
        CallbackDispatcher.dispatch(this, CartActionListener.class,
                new String[]{"onDeleteSelectedClicked"},
                new Class<?>[]{});
    }

    default void onDeleteSelectedClicked() {
        onDeleteAllSelected();
    }

    void onTransactionInputReceived(BaseTransactionInput baseTransactionInput);

    void applyFilters(ArrayList<FilterDialogFragment.FilterResult> result);

    void onLoadMore(int currentPage, int totalItemsCount, int recyclerLastPosition);

    void onItemDeleteRequested(int position);

}
