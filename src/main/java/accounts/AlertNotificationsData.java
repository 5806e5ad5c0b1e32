package accounts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The alert notifications the customer can subscribe to. Empty when the reply carries none.
 */
public class AlertNotificationsData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseActiveNotifications response;
    private final List<AlertNotification> result = new ArrayList<>();

    public AlertNotificationsData(ResponseActiveNotifications response) {
        this.response = response;
        if (response != null && response.getResult() != null && response.getResult().getNotifications() != null) {
            result.addAll(response.getResult().getNotifications());
        }
    }

    public List<AlertNotification> getResult() {
        return result;
    }

    public ResponseActiveNotifications getResponse() {
        return response;
    }
}
