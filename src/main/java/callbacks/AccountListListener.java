package callbacks;

/**
 * Actions on a row of an editable account list.
 */
public interface AccountListListener {

    default void onDeleteClicked(int value) {
        CallbackDispatcher.dispatch(this, AccountListListener.class,
                new String[]{"onAccountSelected"},
                new Class<?>[]{int.class}, value);
    }

    default void onAccountSelected(int value) {
        onDeleteClicked(value);
    }

    void setupToolbar();

}
