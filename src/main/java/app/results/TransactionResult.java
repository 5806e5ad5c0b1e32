package app.results;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import results.TransferResult;

/**
 * Result of a payment or other transaction, shown on the result screen: the transfer outcome of the
 * server's reply, extended by each payment with its own fields.
 */
public class TransactionResult extends TransferResult {

    private static final long serialVersionUID = 1L;

    public TransactionResult(ResponseObject response) {
        super(response);
    }
}
