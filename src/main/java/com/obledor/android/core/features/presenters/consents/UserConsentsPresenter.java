/*
 * Validates requests for the user's own consents and for updating them, then hands each one to a
 * new ConsentsInteractor through its user-specific methods and callback interfaces. The callbacks
 * hide the loader and pass results or errors to TransferView. Load replies go to showReasonList
 * and onTransferError. Update replies go to showTransferReceipt and onReasonsError. Every callback
 * uses the componentTag left by the most recently started request.
 */
package com.obledor.android.core.features.presenters.consents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import app.consents.output.ConsentsListOutput;

import contracts.TransferView;

import moxy.InjectViewState;

import alias.AliasAvailabilityResponse;

import interactors.ConsentsInteractor;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class UserConsentsPresenter extends BasePresenter<TransferView> implements ConsentsInteractor.UserGetConsentsCallback, ConsentsInteractor.UserManageConsentsCallback {

    /**
     * Set only after an input passes validation and overwritten by each later request; null until
     * the first such call.
     */
    private Integer componentTag;

    public UserConsentsPresenter() {
        super();
    }

    @Override
    public void onManageConsentsError(String errorMessage, ErrorObj errorObj) {
        // The loader is hidden only when existPendingTasks finds nothing pending for the stored
        // tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onReasonsError(errorMessage, errorObj);
    }

    @Override
    public void onGetConsentsError(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onTransferError(errorMessage, errorObj);
    }

    @Override
    public void onManageConsentsResponse(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null body, which Retrofit returns for non-success replies, sends null to
        // showTransferReceipt. The third constructor argument is always null here.
        AliasAvailabilityResponse aliasAvailabilityResponse = null;
        if (response.body() != null) {
            aliasAvailabilityResponse = new AliasAvailabilityResponse(response.body().getError(), response.body().getStatus(), null, response.body().getHeaders(), response.body().getResult());
        }
        getViewState().showTransferReceipt(aliasAvailabilityResponse);
    }

    @Override
    public void onGetConsentsResponse(Response<ResponseConsents> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ConsentsListOutput consentsListOutput = null;
        // Both the body and its result must be non-null for the list to be built; otherwise
        // showReasonList gets null.
        if (response.body() != null && response.body().getResult() != null) {
            consentsListOutput = new ConsentsListOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult().getListConsents());
        }
        getViewState().showReasonList(consentsListOutput);
    }

    public void manageConsents(ManageConsentsInput manageConsentsInput) {
        // Null input, a null consents list and an empty list each end in onReasonsError with no
        // request, no loader and componentTag unchanged.
        if (manageConsentsInput == null) {
            showManageInputError();
            return;
        }

        if (manageConsentsInput.getConsents() == null) {
            showManageInputError();
            return;
        }

        if (manageConsentsInput.getConsents().isEmpty()) {
            showManageInputError();
            return;
        }

        componentTag = manageConsentsInput.getComponentTag();
        // The cast registers this presenter as the user-update callback, so replies come back to
        // onManageConsentsResponse or onManageConsentsError.
        ConsentsInteractor getReviewReasonsInteractor = new ConsentsInteractor((ConsentsInteractor.UserManageConsentsCallback) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getReviewReasonsInteractor.manageUserConsents(false, null, manageConsentsInput);
    }


    public void loadConsents(BaseInput getConsentsInput) {
        // Unlike the update path, only a null input is rejected; any BaseInput is then passed to
        // getUserConsents.
        if (getConsentsInput == null) {
            showInvalidInputError();
            return;
        }

        componentTag = getConsentsInput.getComponentTag();
        ConsentsInteractor consentsInteractor = new ConsentsInteractor((ConsentsInteractor.UserGetConsentsCallback) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        consentsInteractor.getUserConsents(false, null, getConsentsInput);
    }

    /**
     * Sends the localized invalid-input message, both on its own and wrapped in an ErrorObj, to
     * onTransferError, where interactor load failures also land.
     */
    private void showInvalidInputError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }

    /**
     * Reports invalid update input to onReasonsError, the same place as update failures.
     */
    private void showManageInputError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onReasonsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }

}
