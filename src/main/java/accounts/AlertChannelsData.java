package accounts;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The alert channels (e-mail, SMS, push...) the customer can receive notifications on. Empty when the reply carries none.
 */
public class AlertChannelsData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseAlertChannels response;
    private final List<AlertChannel> result = new ArrayList<>();

    public AlertChannelsData(ResponseAlertChannels response) {
        this.response = response;
        if (response != null && response.getResult() != null && response.getResult().getChannels() != null) {
            result.addAll(response.getResult().getChannels());
        }
    }

    public List<AlertChannel> getResult() {
        return result;
    }

    public ResponseAlertChannels getResponse() {
        return response;
    }
}
