/*
 * Selects a user profile through UserProfileCache and can chain a transaction configuration fetch
 * before the profile response is shown. selectProfile saves the tag, the profile and the chaining
 * flag, then either requests the selection or reuses profileResponse left from an earlier answer
 * for the same profile. onSelectProfileResponse stores the customer id, config ids and
 * subscription data. Without chaining, it shows the response at once; with chaining, it keeps the
 * response and calls TransactionConfigLoader.fetchConfiguration. onResponseReceived stores
 * configuration items, then shows the saved profileResponse and clears it. Errors from either step
 * go to showSelectProfileError, and the saved response stays in place.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import app.login.SelectProfileView;
import app.resources.StringResources;
import app.transactionconfig.TransactionConfigLoader;
import transactions.AllTransactionConfigLoader;
import app.util.SubscriptionUtils;
import login.UserProfileCache;

import java.util.ArrayList;
import java.util.Objects;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SelectProfilePresenter extends BasePresenter<SelectProfileView> implements UserProfileCache.SelectProfileCallback, TransactionConfigLoader.TransactionConfigListener, AllTransactionConfigLoader.AllTransactionConfigCallback {

    private Integer componentTag;
    /**
     * Read in onSelectProfileResponse for its customer data id and compared with the next
     * selection to decide whether the saved response still applies.
     */
    private UserProfile userProfile;
    /**
     * Recreated by each selectProfile call; onSelectProfileResponse uses it, so selectProfile must
     * run first.
     */
    private TransactionConfigLoader transactionConfigLoader;
    /**
     * When true, the profile is shown only after the configuration step answers, not straight from
     * the selection response.
     */
    private boolean callAllTransactionConfiguration;

    // Keeps the last response so that a repeated selection does not request it again.
    private ResponseSelectProfile profileResponse;

    @Override
    public void onSelectProfileResponse(Response<ResponseSelectProfile> responseSelectProfile) {
        // Reset first so that a null response leaves no old value; a body is stored even when it
        // is null.
        profileResponse = null;
        if (responseSelectProfile != null) {
            profileResponse = responseSelectProfile.body();
        }
        if (responseSelectProfile != null && responseSelectProfile.body() != null) {
            // The customer data id of the profile chosen in the latest selectProfile is written to
            // the global ConfigData.
            ConfigData.setCustomerDataId(userProfile.getCustomerDataId());
            if (responseSelectProfile.body().getResult() != null) {
                if (responseSelectProfile.body().getResult().getConfigIds() != null) {
                    SessionInformation.getSession().setPendingIds(new ArrayList<>(responseSelectProfile.body().getResult().getConfigIds()));
                }
                // Subscription data is written only for a non-empty list, so an empty list keeps
                // the previous session value.
                if (responseSelectProfile.body().getResult().getSubscriptionObjects() != null && !responseSelectProfile.body().getResult().getSubscriptionObjects().isEmpty()) {
                    SessionInformation.getSession().setSubscriptionData(SubscriptionUtils.getGarlaNixSubscription(responseSelectProfile.body().getResult().getSubscriptionObjects()));
                }
            }

            // With chaining, loading stays visible and profileResponse is kept for
            // onResponseReceived; without it, the view gets the response now and the saved copy is
            // dropped.
            if (callAllTransactionConfiguration) {
                TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, 0);
                transactionConfigLoader.fetchConfiguration(false, null, transactionConfigurationInput);
            } else {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().showSelectProfile(profileResponse);
                profileResponse = null;
            }
        } else {
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            ErrorObj error = new ErrorObj("8", null, CoreApplicationClass.getInstance().getUiContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
            getViewState().showSelectProfileError(error.getMessage(), error);
        }
    }

    /**
     * Logout results are ignored by this presenter.
     */
    @Override
    public void onLogoutResponse(Response<ResponseLogout> responseData) {

    }

    @Override
    public void onLogoutError(String description, ErrorObj error) {

    }

    @Override
    public void onError(String description, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag) && !BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showSelectProfileError(description, error);
    }

    public void selectProfile(SelectProfileInput input) {
        if (input == null) {
            // Null input leaves the saved response, tag and profile as they were.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showSelectProfileError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        // Objects.equals also treats two null profiles as equal, so only a change of profile drops
        // the saved response.
        if (profileResponse != null && !Objects.equals(userProfile, input.getUserProfile())) {
            profileResponse = null;
        }
        userProfile = input.getUserProfile();
        callAllTransactionConfiguration = input.isCallAllTransactionConfigurationService();
        UserProfileCache cache = new UserProfileCache(this);
        transactionConfigLoader = new TransactionConfigLoader(this);
        // A cached response remains when an earlier answer was not yet shown, because onError and
        // onRequestError do not clear it. In that case, for the same profile, the select request is skipped.
        if (profileResponse == null) {
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            cache.requestSelectProfile(false, null, input);
        } else {
            // The saved response is reused: with chaining, loading is shown and configuration is
            // fetched again; without it, the response is shown at once, and loading is not touched
            // because it was never shown.
            if (callAllTransactionConfiguration) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().showLoading();
                }
                TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, 0);
                transactionConfigLoader.fetchConfiguration(false, null, transactionConfigurationInput);
            } else {
                getViewState().showSelectProfile(profileResponse);
                profileResponse = null;
            }
        }
    }

    public void loadTransactionConfiguration(BaseInput input) {
        if (input != null) {
            // Null input is ignored silently, and a valid one neither sets componentTag nor shows
            // loading.
            AllTransactionConfigLoader transactionTypeConfigurationLoader = new AllTransactionConfigLoader(this);
            transactionTypeConfigurationLoader.load(null, input);
        }
    }

    @Override
    public void onResponseReceived(Response<ResponseAllTransactionConfiguration> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag) && !BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Set when any item allows adding to cart; the loop stops at the first match, e.g. items
        // [false, true, …] stop at the second. With no match the session flag is left as it was,
        // never set to false.
        boolean enableNewsletter = false;
        if (response != null) {
            if (response.body() != null) {
                // The whole item list is copied into the session before the scan, whatever the
                // scan finds.
                SessionInformation.getSession().setTransactionConfigItems(new ArrayList<>(response.body().getResult().getItems()));
                for (TransactionConfigurationItem item : response.body().getResult().getItems()) {
                    if (item.getAllowToCart() != null && item.getAllowToCart()) {
                        enableNewsletter = true;
                        break;
                    }
                }
                if (enableNewsletter) {
                    SessionInformation.getSession().setNewsletterOptIn(true);
                }
            }
        }
        // Runs even when the response is null, and gives null to the view when no selection
        // response was saved, e.g. after loadTransactionConfiguration is called on its own.
        getViewState().showSelectProfile(profileResponse);
        profileResponse = null;
    }

    @Override
    public void onRequestError(String description, ErrorObj error) {
        // Leaves profileResponse in place, so a repeat selection of the same profile skips the
        // select request.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showSelectProfileError(description, error);
    }

    @Override
    public void onAuthenticationTypeResolved(int authenticationType) {
        //Not used here
    }
}
