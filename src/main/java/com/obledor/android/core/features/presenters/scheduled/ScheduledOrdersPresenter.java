/*
 * Loads and cancels scheduled orders for a Moxy view. Each public request rejects a null input and
 * records its component tag. It then builds a new ScheduledOrdersInteractor with this presenter as
 * all three listeners, shows loading and starts the call. The callbacks hide loading only when no
 * other task with that tag is still pending, then pass the response body or the error to the view.
 */
package com.obledor.android.core.features.presenters.scheduled;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.scheduled.CancelScheduledOrdersInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import app.scheduled.ScheduledOrdersCallback;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import scheduledorders.ScheduledOrdersInteractor;

@InjectViewState
public class ScheduledOrdersPresenter extends BasePresenter<ScheduledOrdersCallback>
        implements ScheduledOrdersInteractor.CancelListener, ScheduledOrdersInteractor.TransactionsListener, ScheduledOrdersInteractor.ScheduledListener {
    /**
     * Replaced by a new instance on every request.
     */
    private ScheduledOrdersInteractor interactor;
    /**
     * Tag of the most recent request. All four callbacks test it, so overlapping requests are
     * judged against whichever started last.
     */
    private Integer componentTag;

    /**
     * Failures from the scheduled-orders listener reach the view through its
     * get-scheduled-transactions error callback.
     */
    @Override
    public void onScheduledOrdersError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetScheduledTransactionsError(message, error);
    }

    @Override
    public void onCancelScheduledOrdersSuccess(Response<ResponseCancelScheduledOrders> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as null. Otherwise the body is passed on, and it may
        // itself be null.
        if (response != null) {
            getViewState().onCancelScheduledOrdersSuccess(response.body());
        } else {
            getViewState().onCancelScheduledOrdersSuccess(null);
        }
    }

    @Override
    public void onScheduledTransactionsSuccess(Response<ResponseScheduledTransactions> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Same rule as for cancellation: a null response gives null, otherwise the body as
        // returned.
        if (response != null) {
            getViewState().onGetScheduledTransactionsSuccess(response.body());
        } else {
            getViewState().onGetScheduledTransactionsSuccess(null);
        }
    }

    /**
     * Failures from the transactions listener reach the view through its cancel error callback.
     */
    @Override
    public void onScheduledTransactionsError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelScheduledOrdersError(message, error);
    }


    /**
     * A null input is reported with the invalid-input text as both the message and the error text.
     * No loading is shown and no interactor is created.
     */
    public void cancelScheduledOrders(CancelScheduledOrdersInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onCancelScheduledOrdersError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        interactor = new ScheduledOrdersInteractor(this, this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Loading is shown first so that the hideLoading in the callback matches it.
        interactor.requestCancelScheduledOrders(false, null, input);
    }

    /**
     * Same guard as cancelScheduledOrders, reported through the get-scheduled-transactions error
     * callback.
     */
    public void loadScheduledOrders(ScheduledOrdersInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetScheduledTransactionsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        interactor = new ScheduledOrdersInteractor(this, this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        interactor.requestScheduledOrders(false, null, input);
    }
}
