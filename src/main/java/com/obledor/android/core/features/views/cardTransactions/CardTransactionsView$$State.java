/*
 * Forwards showLoading and hideLoading from a presenter to attached views typed as
 * PresenterContract, recording each call as a one-time command first. When no view is attached the
 * command stays queued and is applied to the next view that attaches, then removed.
 */
package com.obledor.android.core.features.views.cardTransactions;

import app.contracts.PresenterContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardTransactionsView$$State extends MvpViewState<PresenterContract>
        implements PresenterContract {

    /**
     * Each hideLoading call queues a new instance, so two calls while detached produce two
     * hideLoading calls on attach.
     */
    public class HideLoadingCommand extends ViewCommand<PresenterContract> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PresenterContract mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand =
                new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // No attached view: the command remains queued because afterApply is not reached.
        if (hasNotView()) {
            return;
        }
        for (PresenterContract view : this.views) {
            view.hideLoading();
        }

        // Marks the command delivered so the queue no longer holds it.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<PresenterContract> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PresenterContract mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand =
                new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (PresenterContract view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

}
