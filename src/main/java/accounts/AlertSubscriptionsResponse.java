package accounts;

import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;

import java.io.Serializable;

/**
 * The customer's alert subscriptions for an account. The subscription can be replaced, for
 * example by a cleaned-up copy.
 */
public class AlertSubscriptionsResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseAlertSubscriptions response;
    private AlertAccountSubscription accountSubscription;

    public AlertSubscriptionsResponse(ResponseAlertSubscriptions response) {
        this.response = response;
        if (response != null && response.getResult() != null) {
            this.accountSubscription = response.getResult().getAccountSubscription();
        }
    }

    public AlertAccountSubscription getAccountSubscription() {
        return accountSubscription;
    }

    public void setAccountSubscription(AlertAccountSubscription accountSubscription) {
        this.accountSubscription = accountSubscription;
    }

    /** Same as getAccountSubscription. */
    public AlertAccountSubscription getResult() {
        return accountSubscription;
    }

    public ResponseAlertSubscriptions getResponse() {
        return response;
    }
}
