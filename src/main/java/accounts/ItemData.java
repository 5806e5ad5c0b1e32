package accounts;

import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;

import java.io.Serializable;

/**
 * Outcome of subscribing to or unsubscribing from an alert notification.
 */
public class ItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseSubscribeNotification response;

    public ItemData(ResponseSubscribeNotification response) {
        this.response = response;
    }

    public ResponseSubscribeNotification getResponse() {
        return response;
    }

    /** True when the server reported success. */
    public boolean isSuccess() {
        return response != null && response.getResult() != null && Boolean.TRUE.equals(response.getResult().getSuccess());
    }
}
