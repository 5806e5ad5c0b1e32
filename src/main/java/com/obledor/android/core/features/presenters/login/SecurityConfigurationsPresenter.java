/*
 * Fetches the security configuration through LoginModel and shows the response on
 * SecurityConfigView. loadSecurityConfigurations stores the component tag, shows loading and
 * starts the request with this presenter as its SecurityConfigListener. onSecurityConfigLoaded or
 * onSecurityConfigFailed then hide loading when no other task for that tag is pending. A failure
 * and an incomplete response both reset three session flags to false.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

import app.login.SecurityConfigView;
import app.resources.StringResources;
import login.LoginModel;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Loads the security configuration and copies its flags into the session.
 */
@InjectViewState
public class SecurityConfigurationsPresenter extends BasePresenter<SecurityConfigView> implements LoginModel.SecurityConfigListener {

    /**
     * Links the callbacks' pending-task check to the tag of the latest load.
     */
    private Integer componentTag;

    public void loadSecurityConfigurations(BaseInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            LoginModel loginModel = new LoginModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Null input never reaches this call, so the callbacks only run after componentTag has
            // been set.
            loginModel.fetchSecurityConfigurations(false, null, input);
        } else {
            // Null input reports an error at once, without loading and without touching session
            // flags.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showSecurityError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        }
    }

    @Override
    public void onSecurityConfigFailed(String description, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Resets three of the six flags the success path writes; EmailVerified, AutoLogin and
        // OfflineSynced keep their earlier values.
        SessionInformation.getSession().setLoggedIn(false);
        SessionInformation.getSession().setFingerprintEnabled(false);
        SessionInformation.getSession().setTouchIdEnabled(false);
        getViewState().showSecurityError(description, error);
    }

    @Override
    public void onSecurityConfigLoaded(Response<ResponseSecurityConfigurations> responseSecurityConfigurations) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The response and its body are both null-checked before getResult() is read.
        if (responseSecurityConfigurations != null && responseSecurityConfigurations.body() != null && responseSecurityConfigurations.body().getResult() != null) {
            // Six result flags are copied, each into the session setter on its own line, e.g.
            // getMultiStepEnable into setLoggedIn and getFingerprintEnable into setEmailVerified;
            // changing a pairing changes which session flag a result field drives.
            SessionInformation.getSession().setLoggedIn(responseSecurityConfigurations.body().getResult().getMultiStepEnable());
            SessionInformation.getSession().setFingerprintEnabled(responseSecurityConfigurations.body().getResult().getQuestionEnable());
            SessionInformation.getSession().setTouchIdEnabled(responseSecurityConfigurations.body().getResult().getQuestionsPasswordRecoveryEnable());
            SessionInformation.getSession().setEmailVerified(responseSecurityConfigurations.body().getResult().getFingerprintEnable());
            SessionInformation.getSession().setAutoLogin(responseSecurityConfigurations.body().getResult().getFaceRecognitionEnable());
            SessionInformation.getSession().setOfflineSynced(responseSecurityConfigurations.body().getResult().getVoiceRecognitionEnable());
            getViewState().showSecurityConfigurations(responseSecurityConfigurations.body());
        } else {
            // Resets the same three flags as the failure path, but the view gets a null
            // configuration instead of an error.
            SessionInformation.getSession().setLoggedIn(false);
            SessionInformation.getSession().setFingerprintEnabled(false);
            SessionInformation.getSession().setTouchIdEnabled(false);
            getViewState().showSecurityConfigurations(null);
        }
    }
}
