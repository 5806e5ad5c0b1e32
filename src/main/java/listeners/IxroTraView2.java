package listeners;

import callbacks.SelectionResultListener;

/**
 * Step screen of a letter-of-credit or guarantee transaction, told by its manager about the
 * items chosen in other steps. The items arrive as SelectionResultListener selections.
 */
public interface IxroTraView2 extends SelectionResultListener, BeneficiaryAccountListener {

    default void forwardEvent(Object value) {
        onProductSelected(value);
    }

}
