/*
 * Submits an alias activation carrying a new access code and reports the outcome to
 * ActivateAndCustomizeAliasView. submitAlias stores the component tag and starts
 * ActivateAndCustomizeAliasModel with the access code passed through SecureTask. The model answers
 * through onActivationResponse or onActivationFailed, which use the stored tag to decide whether
 * the loading indicator may be hidden.
 */
package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import aliasactivation.ActivateAndCustomizeAliasModel;

import app.contract.callbacks.ActivateAndCustomizeAliasView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import app.security.SecureTask;

@InjectViewState
public class ActivateAndCustomizeAliasPresenter extends BasePresenter<ActivateAndCustomizeAliasView> implements ActivateAndCustomizeAliasModel.ActivateAndCustomizeAliasListener {

    private Integer componentTag;


    public void submitAlias(ActivateAndCustomizeAliasInput aliasInput) {
        // A null input reports the invalid-input message with error code "5" through onError and
        // starts no request.
        if (aliasInput == null)
        {
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources()
                            .getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onError(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), errorObj);
        }
        else {
            componentTag = aliasInput.getComponentTag();

            ActivateAndCustomizeAliasModel task = new ActivateAndCustomizeAliasModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The access code goes through SecureTask.encryptWithInteractionId and is trimmed
            // before sending. The whole input object is passed along as well.
            task.activateAndCustomizeAlias(false, null, SecureTask.encryptWithInteractionId(aliasInput.getNewAccessCode()).trim(), aliasInput);
        }
    }

    @Override
    public void onActivationResponse(Response<ResponseGenericConfirmation> activationResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still calls onConfirmation, passing null. A response with no body also
        // passes null, through body().
        if (activationResponse != null)
            getViewState().onConfirmation(activationResponse.body());
        else
            getViewState().onConfirmation(null);
    }


    @Override
    public void onActivationFailed(String message, ErrorObj error) {
        // Hides the indicator under the same pending-task rule, then passes the message and error
        // to onError.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onError(message, error);
    }

}
