/*
 * Requests an OTP resend for a username and reports the outcome to a ResendOtpMvpView. resendOtp
 * rejects a null input or a null username via showInvalidInputError; otherwise it saves the
 * component tag, shows loading and fires a ResendOtpRequest. The reply comes back through
 * onResendOtpResponse or onResendOtpError, and both hide loading only if no tasks are pending for
 * the saved tag.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.InjectViewState;

import alias.AliasAvailabilityResponse;

import retrofit2.Response;

import v4.ResendOtpMvpView;

import w.ResendOtpRequest;

@InjectViewState
public class ResendOtpPresenter extends BasePresenter<ResendOtpMvpView> implements ResendOtpRequest.ResendOtpListener {

    private Integer componentTag;

    /**
     * Sends the localized invalid-input text to onResendOtpFailed, once as the message and once
     * inside the ErrorObj.
     */
    private void showInvalidInputError(){
        ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
        getViewState().onResendOtpFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
    }

    @Override
    public void onResendOtpResponse(Response<ResponseGenericConfirmation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // The confirmation reply reuses AliasAvailabilityResponse as its view model, taking error,
        // status and headers from the body and extended properties and operation result from its
        // result. With a null body the view gets a null success value.
        AliasAvailabilityResponse aliasAvailabilityResponse = null;
        if (response.body() != null){
            aliasAvailabilityResponse = new AliasAvailabilityResponse(
                    response.body().getError(),response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getOperationResult());
        }
        getViewState().onResendOtpSuccess(aliasAvailabilityResponse);
    }

    @Override
    public void onResendOtpError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onResendOtpFailed(errorMsg, errorObj);
    }

    public void resendOtp(ResendOtpInput baseInput) {
        if(baseInput == null){
            showInvalidInputError();
            return;
        }
        if(baseInput.getUsername() == null) {
            showInvalidInputError();
            return;
        }

        // Stored before showing loading so the callbacks test pending tasks against this request's
        // tag.
        componentTag = baseInput.getComponentTag();
        ResendOtpRequest resendOtpRequest = new ResendOtpRequest(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        resendOtpRequest.resendOtp(false, null,baseInput);
    }
}
