/*
 * Forwards a biometric access code deletion to DeleteAccessCodeInteractor and relays the outcome
 * to the view. A request stores the component tag, shows loading unless that component has pending
 * service tasks, and passes its input to the interactor unchanged. The success and failure
 * callbacks repeat the pending-task check before hiding loading, then hand the response body or
 * the error to the view.
 */
package com.obledor.android.core.features.presenters.biometric;

import app.callbacks2.DeleteBiometricAccessCodeView;

import biometric.DeleteAccessCodeInteractor;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Presenter component. Interacts with interactors to get / update data for DeleteBiometricAccessCode
 * Also listens to view component (activity) and send data to view component.
 */
@InjectViewState
public class DeleteBiometricAccessCodePresenter extends BasePresenter<DeleteBiometricAccessCodeView>
        implements DeleteAccessCodeInteractor.DeleteAccessCodeCallback {

    /**
     * Kept from the latest request so that the callbacks check pending tasks for the same
     * component.
     */
    private Integer componentTag;

    /**
     * Requests deletion of a biometric access code
     *
     * @param input {@link DeleteBiometricAccessCodeInput}
     */
    public void deleteAccessCode(DeleteBiometricAccessCodeInput input) {
        // A null input is reported through onConfirmFailed with code "5" and the invalid-input
        // message, and no deletion is requested.
        if (input == null) {
            ErrorObj e = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onConfirmFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), e);
            return;
        }
        componentTag = input.getComponentTag();
        DeleteAccessCodeInteractor interactor = new DeleteAccessCodeInteractor(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Called with false and null as the first two arguments, as the details presenter also
        // does.
        interactor.deleteAccessCode(false, null, input);
    }

    @Override
    public void onDeleteAccessCodeSuccess(Response<ResponseGenericConfirmation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null body, so onConfirmed has to accept null.
        if (response != null) {
            getViewState().onConfirmed(response.body());
        } else {
            getViewState().onConfirmed(null);
        }
    }

    @Override
    public void onDeleteAccessCodeFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The interactor's message and error object pass through unchanged, unlike in the details
        // presenter, which rewrites the error code.
        getViewState().onConfirmFailed(errorMessage, errorObj);
    }
}
