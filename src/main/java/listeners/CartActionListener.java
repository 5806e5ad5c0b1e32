package listeners;

/**
 * Actions on the rows of the transactions cart: select, open, edit, delete, or execute or
 * delete all selected.
 */
public interface CartActionListener {

    void onItemSelectionChanged(int position, boolean isSelected);

    void onDeleteItem(int value);

    default void onEditItem(int value) {
    }

    void onItemClicked(int position);

    void onExecuteAllSelected();

    void onDeleteAllSelected();

}
