/*
 * Runs a login through LoginModel and, when the answer's status is "Ok", copies profiles, user
 * type values and menus from the result into the SessionInformation singleton before showing the
 * response. Unlike most presenters, it reports to a view passed into login and kept in a field,
 * not to getViewState(), so login must run before any listener callback arrives. Loading is shown
 * unconditionally but hidden only when BaseServiceActivity reports no other pending task for the
 * component tag.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import java.util.ArrayList;

import app.login.LoginResultView;
import app.resources.StringResources;
import login.LoginModel;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MultiStepLoginPresenter extends BasePresenter<LoginResultView> implements LoginModel.LoginListener {

    private Integer componentTag;
    /**
     * Replaced by each login call; the callbacks always answer the view from the latest call.
     */
    private LoginResultView view;

    /**
     * Runs LoginModel's login for the input's user and answers the given view.
     */
    public void login(LoginResultView view, LoginPresenterInput input) {
        this.view = view;
        // The input is used without a null check, so callers must pass a non-null input.
        componentTag = input.getComponentTag();
        // Shown without consulting pending tasks, unlike the hide calls in the callbacks.
        view.showLoading();
        new LoginModel(this, null).login(null, input);
    }

    @Override
    public void onLoginSuccess(Response<ResponseLogin> loginResponseResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            view.hideLoading();
        }
        if (loginResponseResponse != null && loginResponseResponse.body() != null) {
            // Session fields are written only when status and result are both present and the
            // status equals "Ok" exactly (case-sensitive); in every other case the body still goes
            // to showLogin unchanged.
            if (loginResponseResponse.body().getStatus() != null &&
                    loginResponseResponse.body().getResult() != null) {
                if (loginResponseResponse.body().getStatus().equals("Ok")) {
                    if (loginResponseResponse.body().getResult().getUserProfiles() != null) {
                        SessionInformation.getSession().setUserProfiles(new ArrayList<>(loginResponseResponse.body().getResult().getUserProfiles()));
                        // The profile count decides the enabled flag: 3 profiles give false, 1
                        // gives true, and an empty list leaves the previous value untouched.
                        if (loginResponseResponse.body().getResult().getUserProfiles().size() > 1) {
                            SessionInformation.getSession().setEnabled(false);
                        } else if (loginResponseResponse.body().getResult().getUserProfiles().size() == 1) {
                            SessionInformation.getSession().setEnabled(true);
                        }
                    }
                    // Each user type value is copied only when present, so a missing one leaves
                    // the earlier session value in place.
                    if (loginResponseResponse.body().getResult().getUserType() != null) {
                        if (loginResponseResponse.body().getResult().getUserType().getCorporate() != null) {
                            SessionInformation.getSession().setSessionActive(loginResponseResponse.body().getResult().getUserType().getCorporate());
                        }
                        if (loginResponseResponse.body().getResult().getUserType().getAliasType() != null) {
                            SessionInformation.getSession().setAttemptCount(loginResponseResponse.body().getResult().getUserType().getAliasType());
                        }
                    }
                    // An empty or missing menu list keeps whatever menus the session already
                    // holds.
                    if (loginResponseResponse.body().getResult().getMenus() != null && loginResponseResponse.body().getResult().getMenus().size() != 0) {
                        SessionInformation.getSession().setMobileMenus(new ArrayList<>(loginResponseResponse.body().getResult().getMenus()));
                    }
                }
            }
            view.showLogin(loginResponseResponse.body());
        } else {
            // A missing response or body becomes a generic server error built from the UI
            // context's string, reported through the same method as onLoginFailed.
            ErrorObj error = new ErrorObj("8", null, CoreApplicationClass.getInstance().getUiContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
            view.showLoginError(error.getMessage(), error);
        }
    }

    @Override
    public void onLoginFailed(String description, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            view.hideLoading();
        }
        view.showLoginError(description, error);
    }
}
