package accounts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The groups of alert notifications. Empty when the reply carries none.
 */
public class AlertGroupsData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseAlertGroups response;
    private final List<AlertNotificationGroup> result = new ArrayList<>();

    public AlertGroupsData(ResponseAlertGroups response) {
        this.response = response;
        if (response != null && response.getResult() != null && response.getResult().getGroups() != null) {
            result.addAll(response.getResult().getGroups());
        }
    }

    public List<AlertNotificationGroup> getResult() {
        return result;
    }

    public ResponseAlertGroups getResponse() {
        return response;
    }
}
