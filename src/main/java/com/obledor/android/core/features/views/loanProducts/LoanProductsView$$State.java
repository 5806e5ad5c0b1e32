/*
 * Lets a presenter toggle the loading indicator of LoanProductsView through queued commands that
 * are forwarded to every attached view and removed after delivery.
 */
package com.obledor.android.core.features.views.loanProducts;

import app.base.LoanProductsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for LoanProductsView, which carries only loading toggles. Calls made while no view is
 * attached are queued, then run once each on attach, in call order.
 */
public class LoanProductsView$$State extends MvpViewState<LoanProductsView> implements LoanProductsView {

    @Override
    public void hideLoading() {
        LoanProductsHideLoadingCommand loanProductsHideLoadingCommand = new LoanProductsHideLoadingCommand();
        // Queued before the view check; without it, a toggle made while detached would be lost.
        viewCommands.beforeApply(loanProductsHideLoadingCommand);

        // The early return skips afterApply and leaves the command for replay; two hideLoading
        // calls while detached replay as two calls, not one.
        if (hasNotView()) return;

        for (LoanProductsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(loanProductsHideLoadingCommand);
    }

    public class LoanProductsHideLoadingCommand extends ViewCommand<LoanProductsView> {
        LoanProductsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanProductsView viewContract) {
            viewContract.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        LoanProductsShowLoadingCommand loanProductsShowLoadingCommand = new LoanProductsShowLoadingCommand();
        viewCommands.beforeApply(loanProductsShowLoadingCommand);

        if (hasNotView()) return;

        for (LoanProductsView view : views) {
            view.showLoading();
        }

        // Deletes the command after all views have shown loading, so it is not run again on
        // reattach.
        viewCommands.afterApply(loanProductsShowLoadingCommand);
    }

    public class LoanProductsShowLoadingCommand extends ViewCommand<LoanProductsView> {
        LoanProductsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanProductsView viewContract) {
            viewContract.showLoading();
        }
    }
}
