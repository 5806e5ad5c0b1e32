/*
 * Forwards registration of a new biometric access code to RegisterAccessCodeInteractor and relays
 * the outcome to the view. A request stores the component tag, shows loading unless that component
 * has pending service tasks, and passes its input to the interactor unchanged. The success and
 * failure callbacks repeat the pending-task check before hiding loading, then give the view the
 * response body or the interactor's error.
 */
package com.obledor.android.core.features.presenters.biometric;

import app.callbacks2.BiometricCallbacks;

import biometric.RegisterAccessCodeInteractor;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Presenter component. Interacts with interactors to get / update data for RegisterBiometricAccessCode
 * Also listens to view component (activity) and send data to view component.
 */
@InjectViewState
public class RegisterNewBiometricAccessCodePresenter extends BasePresenter<BiometricCallbacks>
                                            implements RegisterAccessCodeInteractor.RegisterAccessCodeCallback {

    /**
     * Set by registerAccessCode and read by both callbacks for the pending-task check.
     */
    private Integer componentTag;

    /**
     * Requests registration of a new biometric access code
     *
     * @param input {@link RegisterNewBiometricAccessCodeInput}
     */
    public void registerAccessCode(RegisterNewBiometricAccessCodeInput input) {
        // A null input is reported through onAccessCodeFailed with code "5" and the invalid-input
        // message, and no registration is requested.
        if (input == null) {
            ErrorObj e = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onAccessCodeFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), e);
            return;
        }
        componentTag = input.getComponentTag();
        RegisterAccessCodeInteractor interactor = new RegisterAccessCodeInteractor(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Called with false and null as the first two arguments, as in the details presenter.
        interactor.registerAccessCode(false, null, input);
    }

    @Override
    public void onRegisterAccessCodeSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is passed on as a null body, so onAccessCodeRegistered has to accept
        // null.
        if (response != null) {
            getViewState().onAccessCodeRegistered(response.body());
        } else {
            getViewState().onAccessCodeRegistered(null);
        }
    }

    @Override
    public void onRegisterAccessCodeFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The interactor's message and error object reach the view unchanged, with no code
        // rewritten.
        getViewState().onAccessCodeFailed(errorMessage, errorObj);
    }
}
