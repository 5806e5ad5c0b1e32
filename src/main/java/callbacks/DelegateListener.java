package callbacks;

public interface DelegateListener {

    default void onDelegateEvent(Object value) {
        CallbackDispatcher.dispatch(this, DelegateListener.class,
                new String[]{"onSubmitInput"},
                new Class<?>[]{Object.class}, value);
    }

    default void onSubmitInput(Object value) {
        onDelegateEvent(value);
    }

    default void onItemSelected(Object value) {
    }

    default void onCreditAccountSelected(Object value) {
    }

}
