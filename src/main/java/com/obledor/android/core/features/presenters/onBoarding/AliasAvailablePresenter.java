/*
 * Asks the backend whether an alias is free and relays the answer to an AliasAvailableMvpView.
 * checkAliasAvailable rejects a null input or a null alias through showInvalidInputError;
 * otherwise it stores the component tag, shows loading and sends an AliasAvailableRequest with the
 * input's custom extra headers. The request calls back onAliasAvailableResponse or
 * onAliasAvailableError, and both hide loading only when no tasks are pending for the stored tag.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.InjectViewState;

import alias.AliasAvailabilityResponse;

import retrofit2.Response;

import onboardingviews.AliasAvailableMvpView;

import w.AliasAvailableRequest;

@InjectViewState
public class AliasAvailablePresenter extends BasePresenter<AliasAvailableMvpView> implements AliasAvailableRequest.AliasAvailableListener {

    private Integer componentTag;

    /**
     * Builds the invalid-input error that both null checks share: the same localized message
     * serves as the error text and as the ErrorObj message, and it goes to onAliasAvailableFailed.
     */
    private void showInvalidInputError(){
        ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
        getViewState().onAliasAvailableFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
    }

    @Override
    public void onAliasAvailableResponse(Response<ResponseGenericConfirmation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // Stays null when the body is null, so the view then receives a null success result rather
        // than a failure.
        AliasAvailabilityResponse aliasAvailabilityResponse = null;
        if (response.body() != null){
            // Flattens the generic confirmation into the view model: error, status and headers
            // come from the body, while extended properties and operation result come from its
            // result.
            aliasAvailabilityResponse = new AliasAvailabilityResponse(
                    response.body().getError(),response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getOperationResult());
        }
        getViewState().onAliasAvailableSuccess(aliasAvailabilityResponse);
    }

    @Override
    public void onAliasAvailableError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onAliasAvailableFailed(errorMsg, errorObj);
    }

    public void checkAliasAvailable(AliasAvailableInput baseInput) {
        if(baseInput == null){
            showInvalidInputError();
            return;
        }
        if(baseInput.getAlias() == null) {
            showInvalidInputError();
            return;
        }

        componentTag = baseInput.getComponentTag();
        AliasAvailableRequest aliasAvailableRequest = new AliasAvailableRequest(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        aliasAvailableRequest.checkAliasAvailability(false,
                baseInput.getCustomExtraHeaders(),
                baseInput);
    }
}
