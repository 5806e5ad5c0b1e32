/*
 * Presenter for alert settings: validates inputs, starts alert requests on an AlertsModel and
 * forwards each result or error to the matching AlertsView callback, toggling the loading
 * indicator only when BaseServiceActivity reports no pending tasks for componentTag. Loading
 * subscriptions stores the resolved filters and the returned AlertAccountSubscription.
 * subscribeNotification then edits that stored object in place, snapshotting its list so a failed
 * request can restore it. Callers therefore need loadAlertSubscriptions to succeed with an account
 * subscription before calling subscribeNotification.
 */
package com.obledor.android.core.features.presenters.alerts;

import app.alerts.AlertsModel;
import app.model2.ActivityCategory;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;

import accounts.AlertNotificationsData;
import accounts.AlertGroupsData;
import accounts.AlertChannelsData;
import accounts.AlertSubscriptionsResponse;
import accounts.ItemData;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import payment.AlertsView;

@InjectViewState
public class AlertsPresenter extends BasePresenter<AlertsView> implements AlertsModel.AlertsListener {

    /**
     * Replaced by a fresh AlertsModel on every load or subscribe call, each registered with this
     * presenter as listener.
     */
    private AlertsModel interactor;
    /**
     * Overwritten by every load or subscribe call, so each callback checks pending tasks for the
     * tag of the most recent call, not of the request that answered.
     */
    private Integer componentTag;
    /**
     * Set from the filters in loadAlertSubscriptions after defaults are applied;
     * fillAccountSubscription copies these four values into accountSubscription before each
     * update.
     */
    private ActivityCategory sourceId;
    private String accountNumber;
    private String contractId;
    private String customerNumber;
    /**
     * Server state of the subscriptions, set in onAlertSubscriptionsReceived and edited in place
     * by updateSubscription; its list is never null once stored.
     */
    private AlertAccountSubscription accountSubscription;
    /**
     * Copy of accountSubscription's list taken just before an update; consumed and cleared only by
     * onSubscribeNotificationsFailed.
     */
    private List<AlertNotificationSubscription> previousSubscriptions;

    /**
     * Compares channel ids position by position, so the same channels in a different order count
     * as different; e.g. [1,2] vs [2,1] fails at index 0.
     */
    private boolean haveSameChannels(AlertNotificationSubscription currentNotification, AlertNotificationSubscription newNotification) {
        if (currentNotification.getChannels().size() != newNotification.getChannels().size())
            return false;
        else {
            for (int i = 0; i < currentNotification.getChannels().size(); i++) {
                AlertChannel currentChannel = currentNotification.getChannels().get(i);
                AlertChannel newChannel = newNotification.getChannels().get(i);
                if (!currentChannel.getAlertChannelId().equals(newChannel.getAlertChannelId()))
                    return false;
            }
            return true;
        }
    }

    /**
     * Always true when the source is not Account. For accounts: both operators null is a match;
     * one null is not; equal operators still need both values non-null and equal, so equal
     * operators with both values null give false.
     */
    private boolean haveSameOperatorAndValue(AlertNotificationSubscription currentNotification, AlertNotificationSubscription newNotification, Integer sourceId) {
        boolean value = true;
        if (!sourceId.equals(ActivityCategory.Account.getCode()))
            return value;
        else {
            if (currentNotification.getOperator() == null) {
                if (newNotification.getOperator() != null)
                    value = false;
            } else if (newNotification.getOperator() == null) {
                value = false;
            } else if (!currentNotification.getOperator().equals(newNotification.getOperator())) {
                value = false;
            } else if (currentNotification.getValue() != null & newNotification.getValue() != null) {
                if (!currentNotification.getValue().equals(newNotification.getValue()))
                    value = false;
            } else value = false;
            return value;
        }
    }

    /**
     * Mutates the given object and returns that same instance. For non-account sources every
     * subscription loses operator and value; for accounts only those whose operator is null or has
     * id 0.
     */
    private AlertAccountSubscription sanitizeAccountSubscription(AlertAccountSubscription alertAccountSubscription) {
        boolean isAccount = alertAccountSubscription.getSourceId().equals(ActivityCategory.Account.getCode());
        if (alertAccountSubscription.getSubscriptions() != null) {
            for (AlertNotificationSubscription alertNotificationSubscription : alertAccountSubscription.getSubscriptions()) {
                // Operator and value are only kept for account subscriptions with a non-zero operator
                if (!isAccount || alertNotificationSubscription.getOperator() == null || alertNotificationSubscription.getOperator().getAlertOperatorId().equals(0)) {
                    alertNotificationSubscription.setOperator(null);
                    alertNotificationSubscription.setValue(null);
                }
            }
        }
        return alertAccountSubscription;
    }

    /**
     * Linear search by notification id over accountSubscription; needs accountSubscription to be
     * non-null. Returns the first match, or -1.
     */
    private int indexOfNotification(Integer notificationId) {
        for (int i = 0; i < accountSubscription.getSubscriptions().size(); i++) {
            AlertNotificationSubscription notification = accountSubscription.getSubscriptions().get(i);
            if (notification.getNotificationId().equals(notificationId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shared by each validation failure in loadAlertSubscriptions; reports through onRequestError,
     * the same channel as onAlertSubscriptionsFailed.
     */
    private void showServerError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onRequestError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
    }

    private void fillAccountSubscription() {
        accountSubscription.setSourceId(sourceId.getCode());
        accountSubscription.setAccountNumber(accountNumber);
        accountSubscription.setContractId(contractId);
        accountSubscription.setCustomerNumber(customerNumber);
        accountSubscription.setLanguage(SessionInformation.getInstance().getCurrentLanguage().getLanguage());
    }

    private boolean updateSubscription(AlertNotificationSubscription notificationSubscription) {
        boolean hasToSendRequest = false;
        boolean hasChanged = false;
        int index = indexOfNotification(notificationSubscription.getNotificationId());

        // Runs before the early return, so filter values and current language are written even
        // when no request follows.
        fillAccountSubscription();
        if (notificationSubscription.getChannels() != null && !notificationSubscription.getChannels().isEmpty()) {
            if (index != -1) { //already has it
                AlertNotificationSubscription notificationInServer = accountSubscription.getSubscriptions().get(index);
                if (haveSameOperatorAndValue(notificationInServer, notificationSubscription, accountSubscription.getSourceId()) && haveSameChannels(notificationInServer, notificationSubscription)) {
                    //nothing change
                    hasChanged = false;
                } else {
                    //server changes
                    accountSubscription.getSubscriptions().remove(index);
                    // Removing and re-adding moves the edited entry to the end of the list; e.g.
                    // ids [3,5,7] with 5 changed become [3,7,5].
                    accountSubscription.getSubscriptions().add(notificationSubscription);
                    hasChanged = true;
                }
            } else {
                //doesn't have the notification
                accountSubscription.getSubscriptions().add(notificationSubscription);
                hasChanged = true;
            }
        } else {
            if (index == -1) {
                //server doesn't have the notification
                return false;
            } else {
                accountSubscription.getSubscriptions().remove(index);
                hasChanged = true;
            }
        }

        // Also true after deleting the last entry, because hasChanged is set, so an emptied list
        // is still sent.
        if (!accountSubscription.getSubscriptions().isEmpty() || hasChanged) {
            hasToSendRequest = true;
        }

        return hasToSendRequest;
    }

    @Override
    public void onAlertChannelsReceived(Response<ResponseAlertChannels> result) {
        // Loading is hidden only when no other task for this tag is pending, so parallel requests
        // keep the indicator up until the last one answers.
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        // Only the Response itself is null-checked; a null body is still wrapped in
        // AlertChannelsData.
        if (result != null) {
            getViewState().onListLoaded(new AlertChannelsData(result.body()));
        } else {
            getViewState().onListLoaded(null);
        }
    }

    @Override
    public void onAlertChannelsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onPaymentError(message, errorObj);
    }

    @Override
    public void onSubscribeNotificationsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        // Restores the list captured in subscribeNotification, undoing updateSubscription's edits
        // so accountSubscription again matches the server.
        if (previousSubscriptions != null) {
            accountSubscription.getSubscriptions().clear();
            accountSubscription.getSubscriptions().addAll(previousSubscriptions);
            previousSubscriptions = null;
        }
        getViewState().onTransferError(message, errorObj);
    }

    @Override
    public void onSubscribeNotificationsReceived(Response<ResponseSubscribeNotification> result) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null) {
            // A null body is still wrapped in ItemData; only a null Response yields null.
            getViewState().onItemLoaded(new ItemData(result.body()));
        } else {
            getViewState().onItemLoaded(null);
        }
    }

    @Override
    public void onActiveNotificationsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLoadError(message, errorObj);
    }

    @Override
    public void onAlertSubscriptionsReceived(Response<ResponseAlertSubscriptions> result) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }

        if (result != null) {
            // The body is wrapped before inspection; if no account subscription is present,
            // accountSubscription keeps its previous value.
            AlertSubscriptionsResponse alertSubscriptionsResponse = new AlertSubscriptionsResponse(result.body());
            if (alertSubscriptionsResponse.getAccountSubscription() != null) {
                if (alertSubscriptionsResponse.getAccountSubscription().getSubscriptions() == null) {
                    // A null list is replaced with an empty one so updateSubscription can add to
                    // and remove from it.
                    alertSubscriptionsResponse.getAccountSubscription().setSubscriptions(new ArrayList<>());
                }
                accountSubscription = sanitizeAccountSubscription(alertSubscriptionsResponse.getAccountSubscription());
                // The response handed to the view holds the same instance later edited by
                // subscribeNotification.
                alertSubscriptionsResponse.setAccountSubscription(accountSubscription);
            }
            getViewState().onStatementLoaded(alertSubscriptionsResponse);
        } else {
            getViewState().onStatementLoaded(null);
        }

    }

    @Override
    public void onActiveNotificationsReceived(Response<ResponseActiveNotifications> result) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null) {
            getViewState().onAccountLoaded(new AlertNotificationsData(result.body()));
        } else {
            getViewState().onAccountLoaded(null);
        }
    }

    /**
     * Null input reports the invalid-input ErrorObj through onLoadError, the same view method used
     * by onActiveNotificationsFailed.
     */
    public void loadActiveNotifications(ActiveNotificationsInput activeNotificationsInput) {
        if (activeNotificationsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onLoadError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
            return;
        }
        this.componentTag = activeNotificationsInput.getComponentTag();
        interactor = new AlertsModel(this);
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }

        interactor.getActiveNotifications(false, null, activeNotificationsInput);
    }

    /**
     * Requests alert channels; errors here and from the request go to onPaymentError.
     */
    public void loadBaseData(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onPaymentError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
            return;
        }
        this.componentTag = baseInput.getComponentTag();
        interactor = new AlertsModel(this);
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }

        interactor.getAlertChannels(false, null, baseInput);
    }

    /**
     * Requests alert groups; a null input goes to onRequestError while a request failure goes to
     * onFailure.
     */
    public void loadAlertGroups(AlertGroupsInput alertGroupsInput) {

        if (alertGroupsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onRequestError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
            return;
        }

        this.componentTag = alertGroupsInput.getComponentTag();
        interactor = new AlertsModel(this);
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }

        interactor.getAlertGroups(false, null, alertGroupsInput);

    }

    /**
     * Validates the input and fills defaults before requesting: filters must exist, a missing
     * customer number is taken from the session token, and for Business and Transactions an empty
     * contract id is taken from the current profile's customer id. Any missing required value
     * stops with showServerError and no request.
     */
    public void loadAlertSubscriptions(AlertSubscriptionsInput input) {
        if (input == null) {
            showServerError();
            return;
        }

        if (input.getFilters() == null) {
            showServerError();
            return;
        }

        if (input.getCustomerNumber() == null) {
            if (SessionInformation.getInstance().getSessionToken() == null) {
                showServerError();
                return;
            } else {
                input.setCustomerNumber(SessionInformation.getInstance().getSessionToken());
            }
        }
        // Business falls through to Transactions; both need a user profile with a customer id even
        // if a contract id is already set.
        switch (input.getFilters().getSourceId()) {
            case Business:
            case Transactions:
                if (SessionInformation.getInstance().getCurrentUserProfile() == null) {
                    showServerError();
                    return;
                } else if (SessionInformation.getInstance().getCurrentUserProfile().getCustomerId() == null) {
                    showServerError();
                    return;
                } else {
                    if (input.getFilters().getContractId() == null || input.getFilters().getContractId().isEmpty()) { //just do if user don't set it
                        input.getFilters().setContractId(String.valueOf(SessionInformation.getInstance().getCurrentUserProfile().getCustomerId()));
                    }
                    break;
                }
            default:
                break;
        }

        this.componentTag = input.getComponentTag();
        interactor = new AlertsModel(this);
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }

        // Stored only after defaults are applied, so later updates reuse the same customer number
        // and contract id this request used.
        sourceId = input.getFilters().getSourceId();
        accountNumber = input.getFilters().getAccountNumber();
        contractId = input.getFilters().getContractId();
        customerNumber = input.getCustomerNumber();

        interactor.getAlertSubscriptions(false, null, input);
    }

    @Override
    public void onAlertGroupsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onFailure(message, errorObj);
    }

    @Override
    public void onAlertSubscriptionsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRequestError(message, errorObj);
    }

    /**
     * Needs a notification id; without one the invalid-input error goes to onTransferError and
     * nothing changes.
     */
    public void subscribeNotification(SubscribeNotificationsAccountPresenterInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
            return;
        } else {
            if (input.getInput().getNotificationId() != null) {
                this.componentTag = input.getComponentTag();
                interactor = new AlertsModel(this);
                if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
                    getViewState().showLoading();
                }
                // accountSubscription is edited before any request is sent, and the edit is
                // undone if the request fails.
                previousSubscriptions = new ArrayList<>(accountSubscription.getSubscriptions());
                // The request carries the whole edited accountSubscription, not only the changed
                // notification.
                boolean shouldSendRequest = updateSubscription(input.getInput());
                if (shouldSendRequest) {
                    interactor.subscribeNotifications(false, null, input, accountSubscription);
                } else {

                    // When no request is needed a local success response with status "Ok" is built
                    // and delivered through onItemLoaded, the same path as a server success.
                    ResponseSubscribeNotification.ResponseSubscribeNotificationResult result = new ResponseSubscribeNotification.ResponseSubscribeNotificationResult(null, true);
                    ResponseSubscribeNotification response = new ResponseSubscribeNotification(null, null, null, null, "Ok", result);

                    getViewState().onItemLoaded(new ItemData(response));
                }
            } else {
                ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
                getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
                return;
            }
        }
    }

    @Override
    public void onAlertGroupsReceived(Response<ResponseAlertGroups> result) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null) {
            getViewState().onDetailsLoaded(new AlertGroupsData(result.body()));
        } else {
            getViewState().onDetailsLoaded(null);
        }
    }
}
