/*
 * Keeps the loading state of the loan-accounts list view in step with its presenter: showLoading
 * and hideLoading each become a command that is queued, sent to every attached view and then
 * removed, or held for one replay when no view is attached.
 */
package com.obledor.android.core.features.views.loansAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import loansaccounts.LoansAccountsListView;

public class LoansAccountsListView$$State extends MvpViewState<LoansAccountsListView> implements LoansAccountsListView {
    @Override
    public void hideLoading() {
        ListHideLoadingCommand listHideLoadingCommand
                = new ListHideLoadingCommand();
        viewCommands.beforeApply(listHideLoadingCommand);

        // Early return leaves the command queued, so a view attaching later still hides its
        // loader.
        if (hasNotView()) {
            return;
        }

        for (LoansAccountsListView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(listHideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ListShowLoadingCommand listShowLoadingCommand
                = new ListShowLoadingCommand();
        viewCommands.beforeApply(listShowLoadingCommand);

        if (hasNotView()) {
            return;
        }

        // Each attached view is told directly; the queue entry is only a fallback for views not
        // yet attached.
        for (LoansAccountsListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(listShowLoadingCommand);
    }

    public class ListHideLoadingCommand
            extends ViewCommand<LoansAccountsListView> {
        ListHideLoadingCommand() {
            // Both commands use this strategy, so repeated showLoading calls made while detached
            // all replay, one after another.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ListShowLoadingCommand
            extends ViewCommand<LoansAccountsListView> {
        ListShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsListView mvpView) {
            mvpView.showLoading();
        }
    }
}
