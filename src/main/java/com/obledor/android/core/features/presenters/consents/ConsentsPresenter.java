/*
 * Checks consent load and update requests, shows the loader and passes each request to a new
 * ConsentsInteractor, which replies through this presenter's own callback methods. Those callbacks
 * hide the loader, wrap the response body in the view's output types and hand the result or error
 * to ConsentsView. Load replies go to showReasons and onTransferFailed. Update replies go to
 * showTransferResult and onReasonsFailed. The one componentTag field is written by whichever
 * request started last, and every callback reads it back to decide about the loader.
 */
package com.obledor.android.core.features.presenters.consents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import app.consents.output.ConsentsListOutput;

import contracts.ConsentsView;

import moxy.InjectViewState;

import alias.AliasAvailabilityResponse;

import interactors.ConsentsInteractor;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Presenter for loading and managing consents. It validates input, toggles the loader and forwards
 * interactor results to ConsentsView.
 */
@InjectViewState
public class ConsentsPresenter extends BasePresenter<ConsentsView> implements ConsentsInteractor.GetConsentsCallback, ConsentsInteractor.ManageConsentsCallback {

    /**
     * Tag of the latest request that passed validation, handed to
     * BaseServiceActivity.existPendingTasks. It stays null until then, and each later request
     * overwrites it, so callbacks of an older request see the newer tag.
     */
    private Integer componentTag;

    public ConsentsPresenter() {
        super();
    }

    @Override
    public void onManageConsentsError(String errorMessage, ErrorObj errorObj) {
        // The loader is hidden only when existPendingTasks reports nothing pending for the tag;
        // otherwise it stays visible.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onReasonsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetConsentsError(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onTransferFailed(errorMessage, errorObj);
    }

    @Override
    public void onManageConsentsResponse(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Retrofit returns a null body for non-success responses, so in that case the view gets
        // null and must handle it.
        AliasAvailabilityResponse aliasAvailabilityResponse = null;
        if (response.body() != null) {
            aliasAvailabilityResponse = new AliasAvailabilityResponse(response.body().getError(), response.body().getStatus(), null, response.body().getHeaders(), response.body().getResult());
        }
        getViewState().showTransferResult(aliasAvailabilityResponse);
    }

    @Override
    public void onGetConsentsResponse(Response<ResponseConsents> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ConsentsListOutput consentsListOutput = null;
        // The output is built only when both the body and its result exist; if either is missing,
        // showReasons receives null.
        if (response.body() != null && response.body().getResult() != null) {
            consentsListOutput = new ConsentsListOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult().getListConsents());
        }
        getViewState().showReasons(consentsListOutput);
    }

    public void manageConsents(ManageConsentsInput manageConsentsInput) {
        // Three checks run in order: null input, null consents, empty consents. Each one reports
        // through onReasonsFailed and returns before componentTag or the loader is touched. For
        // example, an input whose list is empty produces the invalid-input error and no network
        // call.
        if (manageConsentsInput == null) {
            showManageConsentsInputError();
            return;
        }

        if (manageConsentsInput.getConsents() == null) {
            showManageConsentsInputError();
            return;
        }

        if (manageConsentsInput.getConsents().isEmpty()) {
            showManageConsentsInputError();
            return;
        }

        componentTag = manageConsentsInput.getComponentTag();
        // The cast picks the update callback as the interactor's listener, so replies arrive in
        // onManageConsentsResponse or onManageConsentsError.
        ConsentsInteractor getReviewReasonsInteractor = new ConsentsInteractor((ConsentsInteractor.ManageConsentsCallback) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getReviewReasonsInteractor.manageConsents(false, null, manageConsentsInput);
    }


    public void loadConsents(GetConsentsInput getConsentsInput) {
        if (getConsentsInput == null) {
            showGetConsentsInputError();
            return;
        }

        // The default area is the only field checked; if it is null, no request is made.
        if (getConsentsInput.getDefaultArea() == null) {
            showGetConsentsInputError();
            return;
        }

        componentTag = getConsentsInput.getComponentTag();
        ConsentsInteractor consentsInteractor = new ConsentsInteractor((ConsentsInteractor.GetConsentsCallback) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        consentsInteractor.getConsents(false, null, getConsentsInput);
    }


    /**
     * Reports invalid load input through onTransferFailed, the same view method that receives load
     * failures from the interactor. The localized message is sent both on its own and inside the
     * ErrorObj.
     */
    private void showGetConsentsInputError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onTransferFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }


    /**
     * Does the same for invalid update input, through onReasonsFailed, which matches
     * onManageConsentsError.
     */
    private void showManageConsentsInputError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onReasonsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }


}
