/*
 * Queues the operation-detail screen's four view calls so a presenter can make them whether or not
 * a view is attached. Each interface method wraps its arguments in a command, passes it to the
 * inherited viewCommands queue, forwards the call to every attached view, then reports the command
 * as applied. Under Moxy's OneExecutionStateStrategy, beforeApply appends the command and
 * afterApply removes it. So a call made while no view is attached stays queued, is replayed
 * through the command's apply when a view attaches, and is then dropped.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import contracts.OperationDetailContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views collection, hasNotView and the viewCommands queue that every
 * method below relies on.
 */
public class OperationDetailView$$State
        extends MvpViewState<OperationDetailContract>
        implements OperationDetailContract {

    /**
     * Keeps the message and error exactly as passed, nulls included, so a replay matches the
     * original call; the tag given to super only labels the command in the queue, and apply always
     * calls showGetDetailsFailed.
     */
    public class GetDetailsFailedCommand
            extends ViewCommand<OperationDetailContract> {

        public final String message;

        public final ErrorObj error;

        GetDetailsFailedCommand(String message, ErrorObj error) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationDetailContract mvpView) {
            mvpView.showGetDetailsFailed(message, error);
        }
    }

    /**
     * Holds the detail response by reference until the command is applied live or replayed.
     */
    public class GetDetailsSuccessCommand
            extends ViewCommand<OperationDetailContract> {

        public final ResponseOperationDetail detail;

        GetDetailsSuccessCommand(ResponseOperationDetail detail) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.detail = detail;
        }

        @Override
        public void apply(OperationDetailContract mvpView) {
            mvpView.showGetDetailsSuccess(detail);
        }
    }

    /**
     * Has no payload, but each hideLoading call builds a new instance, so repeated calls while
     * detached each take a queue slot.
     */
    public class HideLoadingCommand
            extends ViewCommand<OperationDetailContract> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailContract mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand
            extends ViewCommand<OperationDetailContract> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailContract mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showGetDetailsFailed(String message, ErrorObj error) {

        OperationDetailView$$State.GetDetailsFailedCommand command = new OperationDetailView$$State.GetDetailsFailedCommand(message, error);
        // Queuing must come before the view check; if the method returned first, a call made with
        // no view attached would be lost instead of replayed.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so the command stays in the queue for the
        // next attach.
        if(hasNotView())
            return;

        for(OperationDetailContract view : views) {
            view.showGetDetailsFailed(message, error);
        }

        // Removes the command once it has been delivered live, so a view that attaches later does
        // not get it a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showGetDetailsSuccess(ResponseOperationDetail detail) {

        OperationDetailView$$State.GetDetailsSuccessCommand command = new OperationDetailView$$State.GetDetailsSuccessCommand(detail);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationDetailContract view : views) {
            view.showGetDetailsSuccess(detail);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {

        OperationDetailView$$State.HideLoadingCommand command = new OperationDetailView$$State.HideLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationDetailContract view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * If showLoading and then hideLoading are both called while detached, both stay queued and
     * replay in that order, so the newly attached view ends with loading hidden.
     */
    @Override
    public void showLoading() {

        OperationDetailView$$State.ShowLoadingCommand command = new OperationDetailView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationDetailContract view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }
}
