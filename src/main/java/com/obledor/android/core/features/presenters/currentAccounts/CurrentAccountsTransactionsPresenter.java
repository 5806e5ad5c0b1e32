/*
 * Loads the transactions of a current account through CurrentAccountsModel and shows them.
 * loadTransactions checks the input, stores the tag, shows loading, and calls loadTransactions on
 * the model with this presenter as the TransactionsListener. The model answers through
 * onTransactionsLoaded or onTransactionsFailed. The loading indicator changes only when
 * BaseServiceActivity reports no pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import accounts.CurrentAccountsModel;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import app.resources.StringResources;
import accountsview.CurrentAccountsTransactionsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrentAccountsTransactionsPresenter extends BasePresenter<CurrentAccountsTransactionsView> implements CurrentAccountsModel.TransactionsListener {

    /**
     * Tag copied from the input; both callbacks read it, so it must be set before the model is
     * asked to load.
     */
    private Integer componentTag;

    public void loadTransactions(CurrentAccountTransactionsInput currentAccountTransactionsInput) {
        // Null input gets an error with a fixed code and returns without creating a model or
        // showing loading.
        if (currentAccountTransactionsInput == null) {
            ErrorObj errorObject = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null, false);
            getViewState().showError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObject);
            return;
        }
        componentTag = currentAccountTransactionsInput.getComponentTag();
        CurrentAccountsModel currentAccountsModel = new CurrentAccountsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Unlike the other fetches in these presenters, this one passes false as the first
        // argument.
        currentAccountsModel.loadTransactions(false, null, currentAccountTransactionsInput);
    }

    @Override
    public void onTransactionsFailed(String message, ErrorObj error) {
        // Pending tasks for the same tag keep the loader visible, but the error is shown
        // regardless.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showError(message, error);
    }

    @Override
    public void onTransactionsLoaded(Response<ResponseGenericTransactions> body) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response shows null transactions; otherwise the raw body, which may itself be
        // null, is passed on.
        if (body != null) {
            getViewState().showTransactions(body.body());
        } else {
            getViewState().showTransactions(null);
        }
    }
}
