/*
 * Keeps the callbacks of a send-to-workflow request for the AuthorizeDetailsCallback contract, so
 * a presenter's calls reach the screen even if it is detached when they arrive. Each method wraps
 * its arguments in a ViewCommand, adds it to the viewCommands queue, calls every attached view
 * directly and then lets the strategy remove it. If no view is attached, the method stops after
 * queueing, and Moxy applies the queued commands in call order on the next attach. Every command
 * uses OneExecutionStateStrategy, so once a call has been delivered it is not replayed.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import app.transactions.callbacks.AuthorizeDetailsCallback;
import results.TransferResult;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SendToWorkflowView$$State extends MvpViewState<AuthorizeDetailsCallback> implements AuthorizeDetailsCallback {

    @Override
    public void hideLoading() {
        SendToWorkflowHideLoadingCommand sendToWorkflowHideLoadingCommand = new SendToWorkflowHideLoadingCommand();
        // Queueing must come before the view check; otherwise a call made while detached would
        // never reach the view.
        viewCommands.beforeApply(sendToWorkflowHideLoadingCommand);

        // Leaving early skips afterApply, so the command remains in the queue for replay.
        if (hasNotView()) return;

        for (AuthorizeDetailsCallback view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(sendToWorkflowHideLoadingCommand);
    }

    public class SendToWorkflowHideLoadingCommand extends ViewCommand<AuthorizeDetailsCallback> {
        SendToWorkflowHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizeDetailsCallback viewContract) {
            viewContract.hideLoading();
        }
    }

    @Override
    public void onSendToWorkflowSuccess(TransferResult workflow) {
        SendToWorkflowSuccessCommand sendToWorkflowSuccessCommand = new SendToWorkflowSuccessCommand(workflow);
        viewCommands.beforeApply(sendToWorkflowSuccessCommand);

        if (hasNotView()) return;

        for (AuthorizeDetailsCallback view : views) {
            view.onSendToWorkflowSuccess(workflow);
        }

        // With two attached views, both receive the call before afterApply removes the command
        // from the queue.
        viewCommands.afterApply(sendToWorkflowSuccessCommand);
    }

    /**
     * The TransferResult is held by reference and handed unchanged to apply on replay.
     */
    public class SendToWorkflowSuccessCommand extends ViewCommand<AuthorizeDetailsCallback> {
        public final TransferResult workflow;

        SendToWorkflowSuccessCommand(TransferResult transferResult) {
            super("onSendToWorkflowSuccess", OneExecutionStateStrategy.class);
            workflow = transferResult;
        }

        @Override
        public void apply(AuthorizeDetailsCallback viewContract) {
            viewContract.onSendToWorkflowSuccess(workflow);
        }
    }

    @Override
    public void showLoading() {
        SendToWorkflowShowLoadingCommand sendToWorkflowShowLoadingCommand = new SendToWorkflowShowLoadingCommand();
        viewCommands.beforeApply(sendToWorkflowShowLoadingCommand);

        if (hasNotView()) return;

        for (AuthorizeDetailsCallback view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(sendToWorkflowShowLoadingCommand);
    }

    public class SendToWorkflowShowLoadingCommand extends ViewCommand<AuthorizeDetailsCallback> {
        SendToWorkflowShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizeDetailsCallback viewContract) {
            viewContract.showLoading();
        }
    }

    @Override
    public void onSendToWorkflowFailed(String errorMessage, ErrorObj errorObj) {
        SendToWorkflowFailedCommand sendToWorkflowFailedCommand = new SendToWorkflowFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(sendToWorkflowFailedCommand);

        if (hasNotView()) return;

        for (AuthorizeDetailsCallback view : views) {
            view.onSendToWorkflowFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(sendToWorkflowFailedCommand);
    }

    /**
     * The tag string only labels the command; OneExecutionStateStrategy adds and removes by the
     * command object itself.
     */
    public class SendToWorkflowFailedCommand extends ViewCommand<AuthorizeDetailsCallback> {
        public final String message;
        public final ErrorObj error;

        SendToWorkflowFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendToWorkflowFailed", OneExecutionStateStrategy.class);
            message = errorMessage;
            error = errorObj;
        }

        @Override
        public void apply(AuthorizeDetailsCallback viewContract) {
            viewContract.onSendToWorkflowFailed(message, error);
        }
    }
}
