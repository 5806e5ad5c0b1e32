package chequerequest;

import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;

import java.io.Serializable;

/**
 * Outcome of a cheque-book request, as shown on the result screen.
 */
public class ChequeRequestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseRequestCheques response;

    public ChequeRequestResult(ResponseRequestCheques response) {
        this.response = response;
    }

    public ResponseRequestCheques getResponse() {
        return response;
    }
}
