package chequerequest;

import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;

import results.TransferResult;

/**
 * Outcome of a cheque-book request, as shown on the result screen.
 */
public class ChequeRequestResult extends TransferResult {

    private static final long serialVersionUID = 1L;

    private final ResponseRequestCheques response;

    public ChequeRequestResult(ResponseRequestCheques response) {
        super(response);
        this.response = response;
    }

    public ResponseRequestCheques getResponse() {
        return response;
    }
}
