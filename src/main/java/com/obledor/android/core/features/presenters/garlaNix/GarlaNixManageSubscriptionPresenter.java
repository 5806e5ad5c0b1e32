/*
 * Runs the subscribe and unsubscribe flow for the GarlaNix service on a Moxy view.
 * activateSubscription and deactivateSubscription check their input, record its component tag and
 * build a fresh GarlaNixInteractor that reports back to this presenter. They then show loading and
 * start the request. The four listener callbacks hide loading only when no other task with that
 * tag is still pending, then pass the outcome to the view. On success they also rewrite the
 * subscription data cached in SessionInformation, which getSubscriptionStatus and
 * isSensibleDataAuthorized read, so both answers change once a request completes.
 */
package com.obledor.android.core.features.presenters.garlaNix;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.garlaNix.GarlaNixManageSubscriptionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.garlaNix.GarlaNixSubscriptionData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import app.model4.GarlaNixActivationResponse;

import app.resources.StringResources;

import retrofit2.Response;

import app.callback3.GarlaNixManageSubscriptionView;

import socialbankingsubscription.GarlaNixInteractor;

@InjectViewState
public class GarlaNixManageSubscriptionPresenter
        extends BasePresenter<GarlaNixManageSubscriptionView>
        implements GarlaNixInteractor.ActivationListener,
                   GarlaNixInteractor.DeactivationListener {
    /**
     * Result of getSubscriptionStatus. MODULE_DISABLED and the three CANT_ values map the server's
     * reason for refusing a subscription. INSUFFICIENT_DATA covers missing session data and any
     * reason that is null or not mapped.
     */
    public enum SubscriptionStatus {
        MODULE_DISABLED,
        CANT_ACTIVATE_WITHOUT_NUMBER,
        CANT_ACTIVATE_IS_CORPORATE,
        CANT_ACTIVATE_IS_ADHERENT,
        IS_ACTIVE_OTHER_PROFILE,
        NEEDS_ACTIVATION,
        ALREADY_ACTIVATED,
        INSUFFICIENT_DATA
    }

    /**
     * Kind of request being run. getValue (1 to activate, 2 to deactivate) is sent to the
     * interactor as the last argument of the request.
     */
    public enum ExecutionType {
        executionTypeActivate(1),
        executionTypeDeactivate(2);

        private int value;

        ExecutionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Replaced by a new instance on every activation or deactivation request.
     */
    private GarlaNixInteractor interactor;
    /**
     * Tag of the most recent request. Every callback tests it with existPendingTasks, so when two
     * requests overlap, both answers are checked against the later tag.
     */
    private Integer componentTag;
    private ExecutionType executionType;

    /**
     * Input of the last activateSubscription call, stored before validation.
     * saveSubscriptionValues reads it after a successful activation; deactivation never changes
     * it.
     */
    private GarlaNixManageSubscriptionInput input;

    /**
     * Static and local: it reads only the session cache and makes no network call. Example: data
     * not available with reason NO_CONTACT gives CANT_ACTIVATE_WITHOUT_NUMBER. Available data
     * whose first value carries the current customer id gives ALREADY_ACTIVATED, and a different
     * id gives IS_ACTIVE_OTHER_PROFILE. Available data with a null or empty value list gives
     * NEEDS_ACTIVATION.
     */
    public static GarlaNixManageSubscriptionPresenter.SubscriptionStatus getSubscriptionStatus() {
        GarlaNixSubscriptionData data = SessionInformation.getInstance().getSubscriptionData();
        if (data == null) return GarlaNixManageSubscriptionPresenter.SubscriptionStatus.INSUFFICIENT_DATA;
        if (!data.getAvailableForSubscribe()) {
            // Default kept when the reason is null or matches none of the four cases below.
            GarlaNixManageSubscriptionPresenter.SubscriptionStatus result = GarlaNixManageSubscriptionPresenter.SubscriptionStatus.INSUFFICIENT_DATA;
            if (data.getNoAvailableReason() != null)
                switch (data.getNoAvailableReason()) {
                    case MODULE_DISABLED:
                        result = GarlaNixManageSubscriptionPresenter.SubscriptionStatus.MODULE_DISABLED;
                        break;
                    case NO_CONTACT:
                        result = GarlaNixManageSubscriptionPresenter.SubscriptionStatus.CANT_ACTIVATE_WITHOUT_NUMBER;
                        break;
                    case IS_ADHERENT:
                        result = GarlaNixManageSubscriptionPresenter.SubscriptionStatus.CANT_ACTIVATE_IS_ADHERENT;
                        break;
                    case IS_CORPORATE:
                        result = GarlaNixManageSubscriptionPresenter.SubscriptionStatus.CANT_ACTIVATE_IS_CORPORATE;
                        break;
                }
            return result;
        } else {
            List<GarlaNixSubscriptionData.SubscriptionValues> subscriptionValues = data.getValues();
            if (subscriptionValues != null && !subscriptionValues.isEmpty()) {
                // Only the first entry decides the result; its customer id is compared with the id
                // of the profile currently in ConfigData.
                if (!subscriptionValues.get(0).getCustomerDataId().equals(ConfigData.getCustomerDataId()))
                    return GarlaNixManageSubscriptionPresenter.SubscriptionStatus.IS_ACTIVE_OTHER_PROFILE;
                return GarlaNixManageSubscriptionPresenter.SubscriptionStatus.ALREADY_ACTIVATED;
            } else return GarlaNixManageSubscriptionPresenter.SubscriptionStatus.NEEDS_ACTIVATION;
        }
    }

    /**
     * The ErrorObj carries code "5" and the invalid-input text, while the message argument the
     * view receives is the generic server error text. It goes to the activation-failed callback.
     */
    private void showGenericError() {
        ErrorObj error = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onGarlaNixActivationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);
    }

    /**
     * Keeps the other cached subscription fields and drops only the values list. If the data still
     * says subscription is available, the next getSubscriptionStatus call returns NEEDS_ACTIVATION
     * and isSensibleDataAuthorized falls back to true.
     */
    private void clearSubscriptionValues() {
        GarlaNixSubscriptionData data = SessionInformation.getInstance().getSubscriptionData();
        data.setValues(null);
        SessionInformation.getInstance().setSubscriptionData(data);
    }

    /**
     * Replaces the cached values with a one-entry list built from the current customer id plus the
     * account and authorize flag of the last activation input. getSubscriptionStatus then returns
     * ALREADY_ACTIVATED for this profile. Nothing is written when input is null.
     */
    private void saveSubscriptionValues() {
        if (input != null) {
            GarlaNixSubscriptionData data = SessionInformation.getInstance().getSubscriptionData();
            List<GarlaNixSubscriptionData.SubscriptionValues> subscriptionValuesList = new ArrayList<>();
            subscriptionValuesList.add(new GarlaNixSubscriptionData.SubscriptionValues(ConfigData.getCustomerDataId(), input.getAccount(), input.getAuthorizeSensibleData()));
            data.setValues(subscriptionValuesList);
            SessionInformation.getInstance().setSubscriptionData(data);
        }
    }

    @Override
    public void onActivateError(String message, ErrorObj error) {
        // Loading stays visible while another task with the same tag is still running, so only the
        // last finishing task hides it.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGarlaNixActivationFailed(message, error);
    }

    @Override
    public void onActivateSuccess(Response<ResponseGeneric> response) {
        // The cache is updated before the view is told, so a view that checks status in its
        // success handler already sees the new state.
        saveSubscriptionValues();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view gets the body wrapped with a null second argument, or plain null when the
        // response has no body.
        if (response.body() != null) {
            getViewState().onGarlaNixActivationSuccess(new GarlaNixActivationResponse(response.body(), null));
        } else {
            getViewState().onGarlaNixActivationSuccess(null);
        }
    }

    /**
     * Returns the authorize flag of the first cached entry. With no cached data or no entries it
     * returns true.
     */
    public boolean isSensibleDataAuthorized() {
        GarlaNixSubscriptionData data = SessionInformation.getInstance().getSubscriptionData();
        if (data != null && data.getValues() != null && !data.getValues().isEmpty()) {
            return data.getValues().get(0).getAuthorizeSensibleData();
        }
        return true;
    }

    @Override
    public void onDeactivateError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGarlaNixDeactivationFailed(message, error);
    }

    @Override
    public void onDeactivateSuccess(Response<ResponseGeneric> response) {
        // The cached values are cleared before the view hears of the success, for the same reason
        // as in onActivateSuccess.
        clearSubscriptionValues();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response.body() != null) {
            getViewState().onGarlaNixDeactivationSuccess(new GarlaNixActivationResponse(response.body(), null));
        } else {
            getViewState().onGarlaNixDeactivationSuccess(null);
        }
    }

    /**
     * input and executionType are assigned before any check, so even a rejected call replaces the
     * previous input. Each of the four null checks below ends the call with showGenericError,
     * without showing loading or creating an interactor.
     */
    public void activateSubscription(GarlaNixManageSubscriptionInput manageSubscriptionInput) {
        input = manageSubscriptionInput;
        executionType = ExecutionType.executionTypeActivate;
        if (manageSubscriptionInput == null) {
            showGenericError();
            return;
        }
        if (manageSubscriptionInput.getAccount() == null) {
            showGenericError();
            return;
        }
        if (manageSubscriptionInput.getAuthorizeSensibleData() == null) {
            showGenericError();
            return;
        }
        if (manageSubscriptionInput.getSmashingFlag() == null) {
            showGenericError();
            return;
        }

        // Stored only once validation passes; a rejected call leaves the previous tag in place.
        componentTag = manageSubscriptionInput.getComponentTag();
        // The presenter serves as both the activation and the deactivation listener of the new
        // interactor.
        interactor = new GarlaNixInteractor(this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Sends execution type value 1 together with the validated input.
        interactor.requestActivation(false, null, manageSubscriptionInput, executionType.getValue());
    }

    /**
     * Only the input itself is checked for null. A null input gives the same error pair as
     * showGenericError, but through the deactivation-failed callback. The input field used by
     * saveSubscriptionValues is not touched.
     */
    public void deactivateSubscription(GarlaNixManageSubscriptionInput manageSubscriptionInput) {
        if (manageSubscriptionInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGarlaNixDeactivationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);
            return;
        }
        executionType = ExecutionType.executionTypeDeactivate;
        componentTag = manageSubscriptionInput.getComponentTag();
        interactor = new GarlaNixInteractor(this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Sends execution type value 2.
        interactor.requestDeactivation(false, null, manageSubscriptionInput, executionType.getValue());
    }
}
