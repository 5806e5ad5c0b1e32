package app.model4;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.io.Serializable;

/**
 * Outcome of activating or deactivating the P2P (GarlaNix) subscription: the server's reply and an
 * optional message for the user.
 */
public class GarlaNixActivationResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseGeneric response;
    private final String message;

    public GarlaNixActivationResponse(ResponseGeneric response, String message) {
        this.response = response;
        this.message = message;
    }

    public ResponseGeneric getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    /** True when the server confirmed the change. */
    public boolean isSuccess() {
        return response != null && Boolean.TRUE.equals(response.getResult());
    }
}
