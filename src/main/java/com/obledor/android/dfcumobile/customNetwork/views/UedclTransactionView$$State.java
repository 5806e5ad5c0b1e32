/*
 * Relays UedclTransactionView calls from a presenter to the attached views and queues them while
 * none is attached. Every method builds a command and passes it to viewCommands.beforeApply. It
 * returns early if hasNotView() is true; otherwise it calls the same method on each view in views
 * and finishes with afterApply. All four commands use OneExecutionStateStrategy, so a queued
 * command is delivered once to the next view that attaches, and a delivered one leaves the queue.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclTransaction;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UedclTransactionView$$State extends MvpViewState<UedclTransactionView> implements UedclTransactionView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Queued before the check so that a hide issued with no view attached is not lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here leaves the command in the queue; afterApply runs only when views received
        // the call.
        if (hasNotView()) return;

        for (UedclTransactionView view : views) {
            view.hideLoading();
        }

        // Removes the delivered command, which keeps it from being replayed on a later attach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUedclTransactionFailed(String errorMsg, ErrorObj err) {
        // Both arguments are kept on the command for replay exactly as the caller passed them,
        // since nothing here checks them.
        OnUedclTransactionFailedCommand command
                = new OnUedclTransactionFailedCommand(errorMsg, err);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UedclTransactionView view : views) {
            view.onUedclTransactionFailed(errorMsg, err);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUedclTransactionSuccess(ResponseUedclTransaction response) {
        OnUedclTransactionSuccessCommand command
                = new OnUedclTransactionSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UedclTransactionView view : views) {
            view.onUedclTransactionSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (UedclTransactionView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UedclTransactionView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UedclTransactionView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnUedclTransactionFailedCommand extends ViewCommand<UedclTransactionView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnUedclTransactionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUedclTransactionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UedclTransactionView mvpView) {
            mvpView.onUedclTransactionFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the transaction response for apply, which hands it unchanged to the view when the
     * queue replays this command.
     */
    public class OnUedclTransactionSuccessCommand extends ViewCommand<UedclTransactionView> {
        public final ResponseUedclTransaction response;

        OnUedclTransactionSuccessCommand(ResponseUedclTransaction response) {
            super("onUedclTransactionSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UedclTransactionView mvpView) {
            mvpView.onUedclTransactionSuccess(response);
        }
    }

    /**
     * Carries no data; replaying it only calls showLoading on the newly attached view.
     */
    public class ShowLoadingCommand extends ViewCommand<UedclTransactionView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UedclTransactionView mvpView) {
            mvpView.showLoading();
        }
    }
}
