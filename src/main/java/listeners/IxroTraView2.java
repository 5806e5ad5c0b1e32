package listeners;

import callbacks.AccountOpeningContract;

/**
 * Step screen of a letter-of-credit or guarantee transaction, told by its manager about the
 * items chosen in other steps. The items arrive as AccountOpeningContract selections.
 */
public interface IxroTraView2 extends AccountOpeningContract, BeneficiaryAccountListener {

    default void forwardEvent(Object value) {
        onProductSelected(value);
    }

}
