package callbacks;

/**
 * Link from a transaction's step screens to the manager fragment that runs the transaction, and
 * from the manager back to the screen that opened it: one side hands the other a chosen item (a
 * product, an account) or the result of an operation as a plain Object.
 * <p>
 * The event is {@link #onProductSelected}; the other methods are the names under which individual
 * screens and managers send or receive the same event. Each default hands the object to whichever
 * of these methods the receiving class overrides.
 */
public interface SelectionResultListener extends ExchangeListener {

    /** Every name of the event, in the order a receiver's override is looked for. */
    String[] EVENT_NAMES = {
            "notifyProductSelected",
            "onOriginProductSelected",
            "onProductChanged",
            "setProduct",
            "setCustomerProduct",
            "forwardResult",
            "onResult",
            "onOperationResult",
            "notifyResult",
            "accountCreationResult",
            "notifyCallback",
            "onResultReceived",
            "onContractReceived",
            "onObjectReceived",
            "forwardItem",
            "onAccountOpeningEvent",
            "notifyListener",
            "onOriginAccountSelected",
            "onAccountSelected",
            "onCreditAccountSelected",
            "onOriginSelected",
            "onDestinationSelected",
            "setOriginAccount",
            "setCashCoverAccount",
            "setFixedDepositAccount"
    };

    /**
     * Receives the selected item or result. When the class overrides one of the other names
     * instead, the object goes there.
     */
    default void onProductSelected(Object product) {
        CallbackDispatcher.dispatch(this, SelectionResultListener.class, EVENT_NAMES,
                new Class<?>[]{Object.class}, product);
    }

    default void notifyProductSelected(Object object) {
        onProductSelected(object);
    }

    default void onOriginProductSelected(Object object) {
        onProductSelected(object);
    }

    default void onProductChanged(Object object) {
        onProductSelected(object);
    }

    default void setProduct(Object object) {
        onProductSelected(object);
    }

    default void setCustomerProduct(Object object) {
        onProductSelected(object);
    }

    default void forwardResult(Object object) {
        onProductSelected(object);
    }

    default void onResult(Object object) {
        onProductSelected(object);
    }

    default void onOperationResult(Object object) {
        onProductSelected(object);
    }

    default void notifyResult(Object object) {
        onProductSelected(object);
    }

    default void accountCreationResult(Object object) {
        onProductSelected(object);
    }

    default void notifyCallback(Object object) {
        onProductSelected(object);
    }

    default void onResultReceived(Object object) {
        onProductSelected(object);
    }

    default void onContractReceived(Object object) {
        onProductSelected(object);
    }

    default void onObjectReceived(Object object) {
        onProductSelected(object);
    }

    default void forwardItem(Object object) {
        onProductSelected(object);
    }

    default void onAccountOpeningEvent(Object object) {
        onProductSelected(object);
    }

    /**
     * Exchange-rate result handed on by a transfer manager. Screens that show the rate override
     * it; the others ignore it, so it is not part of the selection event.
     */
    @Override
    default void onExchangeResult(Object result) {
    }

    default void notifyListener(Object object) {
        onProductSelected(object);
    }

    default void onOriginAccountSelected(Object object) {
        onProductSelected(object);
    }

    default void onAccountSelected(Object object) {
        onProductSelected(object);
    }

    default void onOriginSelected(Object object) {
        onProductSelected(object);
    }

    default void onDestinationSelected(Object object) {
        onProductSelected(object);
    }

    default void setOriginAccount(Object object) {
        onProductSelected(object);
    }

    default void setCashCoverAccount(Object object) {
        onProductSelected(object);
    }

    default void setFixedDepositAccount(Object object) {
        onProductSelected(object);
    }

}
