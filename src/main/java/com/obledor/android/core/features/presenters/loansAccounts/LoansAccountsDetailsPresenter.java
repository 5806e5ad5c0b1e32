/*
 * Requests the details of a loan account through LoansAccountRequest and hands the result or the
 * error to the view. loadDetails stores the component tag, may show loading and starts the
 * request. onDetailsReceived or onDetailsFailed then hides loading only when no task for that tag
 * is still pending.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import moxy.InjectViewState;

import loans.LoansAccountsDetailsView;

import app.loans.LoansAccountRequest;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class LoansAccountsDetailsPresenter extends BasePresenter<LoansAccountsDetailsView> implements LoansAccountRequest.LoansDetailsCallback {

    /**
     * Set by loadDetails and read by both callbacks; it stays null until a non-null input arrives.
     */
    private Integer componentTag;

    @Override
    public void onDetailsReceived(Response<ResponseLoansAccountDetails> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view gets the body as it is, so it sees null both for a null response and for a
        // response without a body.
        if (response != null) {
            getViewState().showDetails(response.body());
        } else {
            getViewState().showDetails(null);
        }
    }

    @Override
    public void onDetailsFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showDetailsError(errorMessage, error);
    }

    /**
     * A null input reports the invalid-input error at once through showDetailsError, with no
     * loading and no request. Otherwise a new LoansAccountRequest is built on each call.
     */
    public void loadDetails(LoansAccountsDetailsInput loansAccountsDetailsInput) {
        if (loansAccountsDetailsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showDetailsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            componentTag = loansAccountsDetailsInput.getComponentTag();
            LoansAccountRequest task = new LoansAccountRequest(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            task.requestLoansAccountDetails(true, null, loansAccountsDetailsInput);
        }
    }

}
