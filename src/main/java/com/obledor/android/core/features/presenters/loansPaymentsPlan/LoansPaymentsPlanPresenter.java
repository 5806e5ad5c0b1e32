/*
 * Requests a loan payments plan through PaymentsPlanTask and passes the outcome to the
 * PaymentsPlanView behind the Moxy view state. loadPaymentsPlan saves the input's component tag,
 * shows loading and starts the task with this presenter as its callback. The task then answers
 * through onPaymentsPlanResponse or onError. Both callbacks hide loading only when
 * BaseServiceActivity reports no other pending task for that tag, so a loader shared by sibling
 * requests stays visible until the last of them finishes.
 */
package com.obledor.android.core.features.presenters.loansPaymentsPlan;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsListPresenter;
import com.obledor.android.core.model.input.loansPaymentsPlan.LoansPaymentsPlanInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import app.callbacks.loans.PaymentsPlanView;
import loans.PaymentsPlanTask;
import app.resources.StringResources;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoansPaymentsPlanPresenter extends BasePresenter<PaymentsPlanView> implements PaymentsPlanTask.PaymentsPlanCallback {

    private static final String TAG = LoansAccountsListPresenter.class.getSimpleName();
    /**
     * Written by loadPaymentsPlan and read by both callbacks to ask about pending tasks, so it
     * always refers to the most recent load.
     */
    private Integer componentTag;

    @Override
    public void onPaymentsPlanResponse(Response<ResponsePaymentsPlan> responsePaymentsPlan) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null plan; a non-null response passes its body,
        // which can itself be null.
        if (responsePaymentsPlan != null) {
            getViewState().onPaymentsPlanLoaded(responsePaymentsPlan.body());
        } else {
            getViewState().onPaymentsPlanLoaded(null);
        }
    }

    @Override
    public void onError(String title, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onPaymentsPlanError(title, error);
    }

    public void loadPaymentsPlan(LoansPaymentsPlanInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            PaymentsPlanTask paymentsPlanTask = new PaymentsPlanTask(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            paymentsPlanTask.load(true, null, input);
        } else {
            // Null input never starts a task or shows loading, so nothing has to be hidden; the
            // same localized text serves as both the title and the error message.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onPaymentsPlanError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        }
    }
}
