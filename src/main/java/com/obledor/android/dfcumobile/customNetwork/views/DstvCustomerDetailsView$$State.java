/*
 * Sits between the presenter and any attached DstvCustomerDetailsView, relaying the
 * customer-details result, its failure and the loading toggles. Every method follows one sequence:
 * build a command with the arguments, record it with viewCommands.beforeApply, and stop if no view
 * is attached. Otherwise it calls each view and confirms with afterApply.
 * OneExecutionStateStrategy makes a recorded but undelivered command run once, through apply, on
 * the next view to attach.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvCustomerDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DstvCustomerDetailsView$$State extends MvpViewState<DstvCustomerDetailsView> implements DstvCustomerDetailsView {
    @Override
    public void onDstvCustomerDetailsSuccess(ResponseDstvCustomerDetails output) {
        OnDstvCustomerDetailsSuccessCommand onDstvCustomerDetailsSuccessCommand = new OnDstvCustomerDetailsSuccessCommand(output);
        // This call must come before hasNotView; if it were moved after it, a customer-details
        // result arriving while no view is attached would be lost.
        this.viewCommands.beforeApply(onDstvCustomerDetailsSuccessCommand);
        if (hasNotView()) return;
        for (DstvCustomerDetailsView view : views) view.onDstvCustomerDetailsSuccess(output);
        // Only reached after delivery; it removes the command so a reattaching view does not
        // receive the same details twice.
        this.viewCommands.afterApply(onDstvCustomerDetailsSuccessCommand);
    }

    @Override
    public void onDstvCustomerDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // A failure is queued the same way as a success, so a view that reattaches sees whichever
        // outcomes were still pending, in queue order.
        OnDstvCustomerDetailsFailedCommand onDstvCustomerDetailsFailedCommand = new OnDstvCustomerDetailsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onDstvCustomerDetailsFailedCommand);
        if (hasNotView()) return;
        for (DstvCustomerDetailsView view : views) view.onDstvCustomerDetailsFailed(errorMessage, errorObj);
        this.viewCommands.afterApply(onDstvCustomerDetailsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (DstvCustomerDetailsView view : views) view.showLoading();
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;
        for (DstvCustomerDetailsView view : views) view.hideLoading();
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Stores the customer-details response; apply forwards it unchanged to
     * onDstvCustomerDetailsSuccess.
     */
    public class OnDstvCustomerDetailsSuccessCommand extends ViewCommand<DstvCustomerDetailsView> {
        public final ResponseDstvCustomerDetails response;


        OnDstvCustomerDetailsSuccessCommand(ResponseDstvCustomerDetails response) {
            super("onDstvCustomerDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DstvCustomerDetailsView mvpView) {
            mvpView.onDstvCustomerDetailsSuccess(response);
        }
    }

    /**
     * Keeps errorMessage and errorObj exactly as received, nulls included, since nothing here
     * inspects them.
     */
    public class OnDstvCustomerDetailsFailedCommand extends ViewCommand<DstvCustomerDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnDstvCustomerDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDstvCustomerDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DstvCustomerDetailsView mvpView) {
            mvpView.onDstvCustomerDetailsFailed(errorMessage, errorObj);
        }
    }

    /**
     * ShowLoadingCommand and HideLoadingCommand let the loading state survive a detach as well;
     * each replays its toggle once.
     */
    public class ShowLoadingCommand extends ViewCommand<DstvCustomerDetailsView> {


        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DstvCustomerDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DstvCustomerDetailsView> {


        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DstvCustomerDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
