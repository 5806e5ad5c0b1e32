package callbacks;

/**
 * Step screen of an account opening, told by its manager what was chosen or submitted in
 * another step.
 */
public interface DelegateListener {

    default void onDelegateEvent(Object value) {
        CallbackDispatcher.dispatch(this, DelegateListener.class,
                new String[]{"onSubmitInput", "onItemSelected", "onCreditAccountSelected"},
                new Class<?>[]{Object.class}, value);
    }

    default void onSubmitInput(Object value) {
        onDelegateEvent(value);
    }

    default void onItemSelected(Object value) {
        onDelegateEvent(value);
    }

    default void onCreditAccountSelected(Object value) {
        onDelegateEvent(value);
    }

}
