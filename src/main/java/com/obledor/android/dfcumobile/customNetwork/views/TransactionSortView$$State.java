/*
 * Routes the transaction-sort presenter's calls through Moxy's view-state queue. Each method
 * creates a command holding its arguments and queues it with beforeApply. When no view is
 * attached, the command stays queued and is replayed through apply on the next attach. Otherwise
 * every attached view is called directly, and afterApply then removes the command.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransactionSortView$$State extends MvpViewState<TransactionSortView> implements TransactionSortView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing comes first so that the call is not lost if the check below finds no view.
        viewCommands.beforeApply(hideLoadingCommand);
        // The early return leaves the command queued; a view that attaches later receives
        // hideLoading once.
        if (hasNotView()) {
            return;
        }

        for (TransactionSortView view : views) {
            view.hideLoading();
        }

        // Runs after every attached view has been called, removing the command under
        // OneExecutionStateStrategy.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onTransactionSortFailed(String msg, ErrorObj errorObj) {
        // The message is kept as errorMessage together with errorObj, so a replay gives the view
        // both in their original order.
        OnTransactionSortFailedCommand onTransactionSortFailedCommand = new OnTransactionSortFailedCommand(msg, errorObj);
        viewCommands.beforeApply(onTransactionSortFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionSortView view : views) {
            view.onTransactionSortFailed(msg, errorObj);
        }

        viewCommands.afterApply(onTransactionSortFailedCommand);
    }

    @Override
    public void onTransactionSortSuccess(ResponseGenericTransactions response) {
        // A sort result that arrives while detached is held in this command until a view attaches.
        OnTransactionSortSuccessCommand onTransactionSortSuccessCommand = new OnTransactionSortSuccessCommand(response);
        viewCommands.beforeApply(onTransactionSortSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionSortView view : views) {
            view.onTransactionSortSuccess(response);
        }

        viewCommands.afterApply(onTransactionSortSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Loading commands keep their order relative to the result commands. For example,
        // showLoading, then onTransactionSortFailed, then hideLoading replay in that sequence.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionSortView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnTransactionSortSuccessCommand extends ViewCommand<TransactionSortView> {
        /**
         * Holds the transactions response for direct or delayed delivery.
         */
        public final ResponseGenericTransactions response;

        OnTransactionSortSuccessCommand(ResponseGenericTransactions response) {
            // The tag matches the view method name and is paired with the one-execution strategy.
            super("onTransactionSortSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransactionSortView view) {
            view.onTransactionSortSuccess(response);
        }
    }

    public class OnTransactionSortFailedCommand extends ViewCommand<TransactionSortView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * msg from the outer method arrives here as errorMessage.
         */
        OnTransactionSortFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionSortFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionSortView view) {
            view.onTransactionSortFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries no data; each call queues its own instance.
     */
    public class ShowLoadingCommand extends ViewCommand<TransactionSortView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionSortView view) {
            view.showLoading();
        }
    }

    /**
     * Replayed after a queued showLoading so that a newly attached view ends with loading hidden.
     */
    public class HideLoadingCommand extends ViewCommand<TransactionSortView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionSortView view) {
            view.hideLoading();
        }
    }
}
