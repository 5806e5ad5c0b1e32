/*
 * Issues the alert-related network calls (channels, active notifications, groups, subscriptions
 * and a subscription update) and relays each outcome to the single AlertsListener given at
 * construction. Every public method follows the same three steps: wrap one pair of listener
 * methods in a ModelCallback, build a request object from the input, then get a Call from
 * NetworkService.create with the caller's headers merged with the input's extra headers and hand
 * it to executeTask under the input's component tag. The listener field is the only state. Success
 * methods receive the raw Retrofit Response and failure methods a message plus an ErrorObj.
 */
package app.alerts;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.alerts.RequestAlertSubscriptions;
import com.obledor.android.core.model.network.request.alerts.RequestSubscribeNotificationsAccount;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;

import java.io.Serializable;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each callback reaches the listener through the enclosing instance, so every request reports to
 * whatever listener this model holds when the task finishes.
 */
public class AlertsModel extends BaseServiceModel {

    /**
     * Receives every success and failure. It is set once in the constructor and read inside each
     * callback.
     */
    private AlertsListener listener;

    /**
     * Five success/failure pairs, one per request method. Success variants get the whole Retrofit
     * Response rather than only its body, so status and headers stay available to the implementer.
     */
    public interface AlertsListener extends Serializable {
        void onAlertChannelsReceived(Response<ResponseAlertChannels> response);

        void onAlertChannelsFailed(String message, ErrorObj err);

        void onSubscribeNotificationsFailed(String message, ErrorObj err);

        void onSubscribeNotificationsReceived(Response<ResponseSubscribeNotification> response);

        void onActiveNotificationsFailed(String message, ErrorObj err);

        void onAlertSubscriptionsReceived(Response<ResponseAlertSubscriptions> response);

        void onActiveNotificationsReceived(Response<ResponseActiveNotifications> response);

        void onAlertSubscriptionsFailed(String message, ErrorObj err);

        void onAlertGroupsReceived(Response<ResponseAlertGroups> response);

        void onAlertGroupsFailed(String message, ErrorObj err);
    }

    /**
     * Must hold a usable listener before any request method runs, because each callback calls it
     * directly.
     */
    public AlertsModel(AlertsListener listener) {
        this.listener = listener;
    }

    /**
     * The input supplies only extended properties, extra headers and the component tag. The body
     * is a RequestEmpty that carries those extended properties.
     */
    public void getAlertChannels(boolean useCache, HashMap<String, String> headers, BaseInput input) {
        BaseServiceModel.ModelCallback<ResponseAlertChannels> taskCallback = new BaseServiceModel.ModelCallback<ResponseAlertChannels>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                listener.onAlertChannelsFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAlertChannels> c, Response<ResponseAlertChannels> response) {
                listener.onAlertChannelsReceived(response);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // useCache is passed to NetworkService.create, so caching is chosen per call rather than
        // once per model.
        Call<ResponseAlertChannels> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).getAlertChannels(requestEmpty);
        // The class passed here must match the Call's type parameter, ResponseAlertChannels.
        executeTask(input.getComponentTag(), call, taskCallback, ResponseAlertChannels.class);
    }

    /**
     * Same flow as getAlertChannels, except that the source type code is sent as a separate
     * argument of the service call, beside the empty body.
     */
    public void getActiveNotifications(boolean useCache, HashMap<String, String> headers, ActiveNotificationsInput input) {
        BaseServiceModel.ModelCallback<ResponseActiveNotifications> taskCallback = new BaseServiceModel.ModelCallback<ResponseActiveNotifications>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                listener.onActiveNotificationsFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseActiveNotifications> c, Response<ResponseActiveNotifications> response) {
                listener.onActiveNotificationsReceived(response);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // getSourceType() is dereferenced without a check, so the input must have a source type
        // set.
        Call<ResponseActiveNotifications> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).
                getActiveNotifications(input.getSourceType().getCode(), requestEmpty);
        executeTask(input.getComponentTag(), call, taskCallback, ResponseActiveNotifications.class);
    }

    /**
     * Identical to getActiveNotifications apart from the endpoint and the listener pair; the
     * source type code again travels beside the empty body.
     */
    public void getAlertGroups(boolean useCache, HashMap<String, String> headers, AlertGroupsInput input) {
        BaseServiceModel.ModelCallback<ResponseAlertGroups> taskCallback = new BaseServiceModel.ModelCallback<ResponseAlertGroups>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                listener.onAlertGroupsFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAlertGroups> c, Response<ResponseAlertGroups> response) {
                listener.onAlertGroupsReceived(response);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseAlertGroups> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).
                getAlertGroups(input.getSourceType().getCode(), requestEmpty);
        executeTask(input.getComponentTag(), call, taskCallback, ResponseAlertGroups.class);
    }

    /**
     * Splits the input: the customer number becomes a separate call argument, while the filter
     * values (account, contract, active flag and source id code) form the request body.
     */
    public void getAlertSubscriptions(boolean useCache, HashMap<String, String> headers, AlertSubscriptionsInput input) {
        BaseServiceModel.ModelCallback<ResponseAlertSubscriptions> taskCallback = new BaseServiceModel.ModelCallback<ResponseAlertSubscriptions>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                listener.onAlertSubscriptionsFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAlertSubscriptions> c, Response<ResponseAlertSubscriptions> response) {
                listener.onAlertSubscriptionsReceived(response);
            }
        };
        // getFilters() and getFilters().getSourceId() are dereferenced without checks, so both
        // must be set on the input.
        RequestAlertSubscriptions requestAlertSubscriptions = new RequestAlertSubscriptions(
                input.getExtendedProperties(),
                input.getFilters().getAccountNumber(),
                input.getFilters().getContractId(),
                input.getFilters().getActive(),
                input.getFilters().getSourceId().getCode());
        Call<ResponseAlertSubscriptions> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).
                getAlertSubscriptions(input.getCustomerNumber(), requestAlertSubscriptions);
        executeTask(input.getComponentTag(), call, taskCallback, ResponseAlertSubscriptions.class);
    }

    /**
     * Unlike the read methods, the body comes entirely from subscription. The input contributes
     * only extended properties, extra headers and the component tag.
     */
    public void subscribeNotifications(boolean useCache, HashMap<String, String> headers,
                                       SubscribeNotificationsAccountPresenterInput input, AlertAccountSubscription subscription) {
        BaseServiceModel.ModelCallback<ResponseSubscribeNotification> taskCallback = new BaseServiceModel.ModelCallback<ResponseSubscribeNotification>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                listener.onSubscribeNotificationsFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSubscribeNotification> c, Response<ResponseSubscribeNotification> response) {
                listener.onSubscribeNotificationsReceived(response);
            }
        };
        // Arguments follow the constructor's order: source id, customer, account, contract,
        // subscription date, active flag, language, then the subscriptions list.
        RequestSubscribeNotificationsAccount requestSubscribeNotificationsAccount = new RequestSubscribeNotificationsAccount(
                input.getExtendedProperties(),
                subscription.getSourceId(),
                subscription.getCustomerNumber(),
                subscription.getAccountNumber(),
                subscription.getContractId(),
                subscription.getDateSubscription(),
                subscription.getActive(),
                subscription.getLanguage(),
                subscription.getSubscriptions()
        );
        Call<ResponseSubscribeNotification> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).
                subscribeNotifications(requestSubscribeNotificationsAccount);
        executeTask(input.getComponentTag(), call, taskCallback, ResponseSubscribeNotification.class);
    }
}
