/*
 * Requests loan account transactions through LoansAccountRequest and forwards the outcome to the
 * view. loadTransactions stores the component tag, may show loading and starts the request. The
 * request then calls onTransactionsReceived or onTransactionsFailed, and each hides loading only
 * when no task for that tag remains pending.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.InjectViewState;

import loansaccounts.LoansAccountTransactionsView;

import app.resources.StringResources;

import retrofit2.Response;

import app.loans.LoansAccountRequest;

@InjectViewState
public class LoansAccountTransactionsPresenter extends BasePresenter<LoansAccountTransactionsView> implements LoansAccountRequest.LoansTransactionsCallback {

    /**
     * Set by loadTransactions and read by both callbacks; it stays null until a non-null input
     * arrives.
     */
    private Integer componentTag;

    @Override
    public void onTransactionsReceived(Response<ResponseGenericTransactions> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The body is passed on as it is, so the view gets null both for a null response and for a
        // response without a body.
        if (response != null) {
            getViewState().onLoansAccountTransactionsSuccess(response.body());
        } else {
            getViewState().onLoansAccountTransactionsSuccess(null);
        }

    }

    @Override
    public void onTransactionsFailed(String errorMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLoansAccountTransactionsFailed(errorMessage, error);
    }

    /**
     * A null input fails at once with an ErrorObj built from "5" and the invalid-input text,
     * without showing loading or starting a request. Otherwise a new LoansAccountRequest is made
     * on each call.
     */
    public void loadTransactions(LoansAccountTransactionsInput loansAccountsTransactionsInput) {
        if (loansAccountsTransactionsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onLoansAccountTransactionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            componentTag = loansAccountsTransactionsInput.getComponentTag();
            LoansAccountRequest task = new LoansAccountRequest(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            task.requestTransactions(false, null, loansAccountsTransactionsInput);
        }
    }

}
