package confirmations;

import confirmation.TransactionConfirmation;

/**
 * The confirmation of a transfer, with the favourite id under the spelling the transfer screens
 * use.
 */
public class TransferConfirmation extends TransactionConfirmation {

    private static final long serialVersionUID = 1L;

    public TransferConfirmation() {
        super();
    }

    /** Same as getFavoriteId. */
    public String getFavouriteId() {
        return getFavoriteId();
    }
}
