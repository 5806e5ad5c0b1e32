/*
 * Asks LoginModel for the user's security question status and reports the outcome twice, to the
 * Moxy view and to an optional SecurityQuestionStatusCallback. checkSecurityQuestionStatus stores
 * the component tag, shows loading and starts the request with this presenter as its
 * StatusListener. onStatusLoaded or onStatusFailed then hide loading when no other task for that
 * tag is pending and forward the result. Each path checks the callback for null, so with no
 * callback only the view is told.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.login.CheckUserSecurityQuestionStatusInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import app.login.CheckUserSecurityQuestionStatusView;
import app.resources.StringResources;
import login.LoginModel;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CheckUserSecurityQuestionStatusPresenter extends BasePresenter<CheckUserSecurityQuestionStatusView> implements LoginModel.StatusListener {

    private Integer componentTag;
    /**
     * Optional second receiver of every outcome, including the invalid input case.
     */
    private SecurityQuestionStatusCallback callback;

    @Override
    public void onStatusFailed(String description, ErrorObj error) {
        // The loader is hidden before the callback and the view are told, so both see the final
        // loading state.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (callback != null) {
            callback.onError(description, error);
        }
        getViewState().showGenericError(description, error);
    }

    @Override
    public void onStatusLoaded(Response<ResponseGenericConfirmation> responseSecurityConfigurations) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response sends null to both receivers; a non-null response passes its body, which
        // may also be null.
        if (responseSecurityConfigurations != null) {
            if (callback != null) {
                callback.onSuccess(responseSecurityConfigurations.body());
            }
            getViewState().showGenericConfirmation(responseSecurityConfigurations.body());
        } else {
            getViewState().showGenericConfirmation(null);
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Every outcome reaches the view; the callback, when present, receives the same result or
     * error.
     */
    public void checkSecurityQuestionStatus(CheckUserSecurityQuestionStatusInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            LoginModel loginModel = new LoginModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            loginModel.checkSecurityQuestionStatus(false, null, input);
        } else {
            // Null input starts no request and shows no loading; the view and the callback receive
            // the same localized message and error object.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showGenericError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            if (callback != null) {
                callback.onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            }
        }
    }

    public interface SecurityQuestionStatusCallback {
        void onError(String description, ErrorObj error);

        void onSuccess(ResponseGenericConfirmation responseGenericConfirmation);
    }
}
