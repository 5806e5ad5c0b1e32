package app.savings;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import results.TransferResult;

/**
 * Result of creating a savings product, shown on the result screen: the transfer outcome of the
 * server's reply.
 */
public class SavingCreationResponse extends TransferResult {

    private static final long serialVersionUID = 1L;

    public SavingCreationResponse(ResponseObject response) {
        super(response);
    }
}
