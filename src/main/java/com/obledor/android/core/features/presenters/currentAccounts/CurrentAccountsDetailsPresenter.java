/*
 * Loads the details of a current account through CurrentAccountsModel and shows them. loadDetails
 * checks the input, stores the tag, shows loading, and calls loadAccountDetails with this
 * presenter as the DetailsListener. The model answers through onDetailsLoaded or onDetailsFailed.
 * Unlike the list presenters, errors here go to showCurrentAccountDetailsError. Loading is toggled
 * only when BaseServiceActivity reports no pending tasks for the tag.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

import accounts.CurrentAccountsModel;
import app.resources.StringResources;
import currentaccounts.CurrentAccountsDetailsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrentAccountsDetailsPresenter extends BasePresenter<CurrentAccountsDetailsView> implements CurrentAccountsModel.DetailsListener {

    /**
     * Tag of the requesting component; it stays null until loadDetails receives valid input.
     */
    private Integer componentTag;

    public void loadDetails(CurrentAccountsDetailsInput currentAccountDetailsInput) {
        // Null input is reported through the details-specific error method, and the method returns
        // before any model is created.
        if (currentAccountDetailsInput == null) {
            ErrorObj errorObject = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null, false);
            getViewState().showCurrentAccountDetailsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObject);
            return;
        }
        componentTag = currentAccountDetailsInput.getComponentTag();
        // A new model is built on each call, each one given this presenter as its listener.
        CurrentAccountsModel currentAccountsModel = new CurrentAccountsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        currentAccountsModel.loadAccountDetails(true, null, currentAccountDetailsInput);
    }

    @Override
    public void onDetailsFailed(String message, ErrorObj error) {
        // Loading is hidden before the error is shown, unless other tasks for the tag are still
        // pending.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showCurrentAccountDetailsError(message, error);
    }

    @Override
    public void onDetailsLoaded(Response<ResponseCurrentAccountDetails> body) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response gives the view null; otherwise the raw body is forwarded without further
        // checks.
        if (body != null) {
            getViewState().showCurrentAccountDetails(body.body());
        } else {
            getViewState().showCurrentAccountDetails(null);
        }
    }
}
