/*
 * Loads the list of current accounts through CurrentAccountsModel and passes the response body to
 * the view. loadAccounts takes a plain BaseInput. It rejects null with an error; otherwise it
 * stores the tag, shows loading, and starts the fetch with this presenter as the AccountsListener.
 * Results come back through onAccountsLoaded or onAccountsFailed, and each hides loading only when
 * no tasks are pending for the tag.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import accounts.CurrentAccountsModel;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import app.resources.StringResources;
import currentaccounts.CurrentAccountsListView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrentAccountsListPresenter extends BasePresenter<CurrentAccountsListView> implements CurrentAccountsModel.AccountsListener {

    /**
     * Written in loadAccounts and read by both callbacks to ask BaseServiceActivity about pending
     * tasks.
     */
    private Integer componentTag;

    public void loadAccounts(BaseInput baseInput) {
        // Null input returns early with a fixed error code, so no fetch starts and no loader
        // appears.
        if (baseInput == null) {
            ErrorObj errorObject = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null, false);
            getViewState().showError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObject);
            return;
        }
        componentTag = baseInput.getComponentTag();
        CurrentAccountsModel currentAccountsModel = new CurrentAccountsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Fields are set before this call because the callbacks read the tag when results arrive.
        currentAccountsModel.loadAccounts(true, null, baseInput);
    }

    @Override
    public void onAccountsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showError(message, error);
    }

    @Override
    public void onAccountsLoaded(Response<ResponseGenericAccounts> body) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response shows null; a non-null one forwards its body unchanged.
        if (body != null) {
            getViewState().showAccounts(body.body());
        } else {
            getViewState().showAccounts(null);
        }
    }
}
