/*
 * Records each call a presenter makes on the loan-account transactions view as a command object
 * and forwards it to every attached view, so a view that attaches later still gets calls it
 * missed. Every public method follows the same order: build the command, queue it with
 * beforeApply, stop if no view is attached, otherwise call each view directly and then call
 * afterApply. With Moxy's OneExecutionStateStrategy, beforeApply appends the command and
 * afterApply removes it, so a delivered command is dropped while an undelivered one waits to be
 * replayed.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import loansaccounts.LoansAccountTransactionsView;

public class LoansAccountTransactionsView$$State extends MvpViewState<LoansAccountTransactionsView> implements LoansAccountTransactionsView {
    @Override
    public void hideLoading() {
        TransactionsHideLoadingCommand transactionsHideLoadingCommand
                = new TransactionsHideLoadingCommand();
        // Queuing happens before the view check, so the command is kept even when the early return
        // below fires.
        viewCommands.beforeApply(transactionsHideLoadingCommand);

        // With no view attached the method returns before afterApply, leaving the command queued;
        // for example showLoading then showTransactions with no view leaves two commands that
        // replay in that order on attach.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly here; the queued command is only used for
        // replay.
        for (LoansAccountTransactionsView view : views) {
            view.hideLoading();
        }

        // Removes the command once every attached view has handled it, so a later attach does not
        // replay it a second time.
        viewCommands.afterApply(transactionsHideLoadingCommand);
    }

    @Override
    public void showTransactionsError(String errorMessage, ErrorObj error) {
        TransactionsFailedCommand transactionsFailedCommand
                = new TransactionsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(transactionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoansAccountTransactionsView view : views) {
            view.showTransactionsError(errorMessage, error);
        }

        viewCommands.afterApply(transactionsFailedCommand);
    }

    @Override
    public void showLoading() {
        TransactionsShowLoadingCommand transactionsShowLoadingCommand
                = new TransactionsShowLoadingCommand();
        viewCommands.beforeApply(transactionsShowLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoansAccountTransactionsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(transactionsShowLoadingCommand);
    }

    @Override
    public void showTransactions(ResponseGenericTransactions transactions) {
        TransactionsSuccessCommand transactionsSuccessCommand
                = new TransactionsSuccessCommand(transactions);
        viewCommands.beforeApply(transactionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoansAccountTransactionsView view : views) {
            view.showTransactions(transactions);
        }

        viewCommands.afterApply(transactionsSuccessCommand);
    }

    public class TransactionsHideLoadingCommand
            extends ViewCommand<LoansAccountTransactionsView> {
        TransactionsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class TransactionsFailedCommand
            extends ViewCommand<LoansAccountTransactionsView> {
        /**
         * Both arguments are held unchanged so apply can pass the same values to a view that
         * attaches later.
         */
        public final String errorMessage;
        public final ErrorObj error;

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.showTransactionsError(errorMessage, error);
        }

        TransactionsFailedCommand(String errorMessage, ErrorObj error) {
            // The tag is only a label here: this strategy adds and removes the command by
            // instance, so two failures queued while detached both wait in the queue.
            super("onLoansAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }
    }

    public class TransactionsShowLoadingCommand
            extends ViewCommand<LoansAccountTransactionsView> {
        TransactionsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class TransactionsSuccessCommand
            extends ViewCommand<LoansAccountTransactionsView> {
        /**
         * Kept so the same response object is passed again when the command is replayed.
         */
        public final ResponseGenericTransactions transactions;

        @Override
        public void apply(LoansAccountTransactionsView mvpView) {
            mvpView.showTransactions(transactions);
        }

        TransactionsSuccessCommand(ResponseGenericTransactions transactions) {
            super("onLoansAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.transactions = transactions;
        }
    }
}
