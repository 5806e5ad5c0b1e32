/*
 * Forwards a savings-account transactions load to each attached view through Moxy's view-state:
 * loader show and hide, then either a ResponseGenericTransactions or a message with an ErrorObj.
 * Each method queues a command, calls the views directly when any are attached, then dequeues it.
 * The command's apply replays a call that was made while no view was attached. All four commands
 * use OneExecutionStateStrategy, so a delivered call is not kept for views that attach later.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import savingsaccounts.SavingsAccountTransactionsView;

public class SavingsAccountTransactionsView$$State extends MvpViewState<SavingsAccountTransactionsView> implements SavingsAccountTransactionsView {
    @Override
    public void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions data) {
        GetTransactionsSuccessCommand getTransactionsSuccessCommand = new GetTransactionsSuccessCommand(data);
        // Queuing before the view check is what keeps a result that arrives while no view is
        // attached.
        this.viewCommands.beforeApply(getTransactionsSuccessCommand);

        // With no view attached this returns with the command still queued, so the stored
        // transactions reach the view that attaches next.
        if (hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.onGetSavingsAccountTransactionsSuccess(data);
        }

        // Removes the command only after the loop, once each attached view has the transactions.
        this.viewCommands.afterApply(getTransactionsSuccessCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSavingsAccountTransactionsFailed(String message, ErrorObj error) {
        GetTransactionsFailedCommand getTransactionsFailedCommand = new GetTransactionsFailedCommand(message, error);
        // A failure takes the same path, and the message and error are captured together in the
        // command so a replay passes both.
        this.viewCommands.beforeApply(getTransactionsFailedCommand);

        if (hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.onGetSavingsAccountTransactionsFailed(message, error);
        }

        this.viewCommands.afterApply(getTransactionsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // If showLoading and then hideLoading run while detached, both stay queued and replay in
        // that order, leaving the loader hidden.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SavingsAccountTransactionsView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class GetTransactionsSuccessCommand extends ViewCommand<SavingsAccountTransactionsView> {
        /**
         * Keeps the response passed in, null or not, for a later replay to the view.
         */
        public final ResponseGenericTransactions transactions;

        GetTransactionsSuccessCommand(ResponseGenericTransactions transactions) {
            super("onGetSavingsAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.transactions = transactions;
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            mvpView.onGetSavingsAccountTransactionsSuccess(transactions);
        }
    }

    public class GetTransactionsFailedCommand extends ViewCommand<SavingsAccountTransactionsView> {
        public final String message;
        public final ErrorObj error;

        GetTransactionsFailedCommand(String message, ErrorObj error) {
            // The tag is the view method name. The class name is shorter, but this command replays
            // onGetSavingsAccountTransactionsFailed.
            super("onGetSavingsAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            mvpView.onGetSavingsAccountTransactionsFailed(message, error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SavingsAccountTransactionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SavingsAccountTransactionsView> {
        /**
         * Has no fields because hiding carries no state, so each replay just calls hideLoading.
         */
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }


}
