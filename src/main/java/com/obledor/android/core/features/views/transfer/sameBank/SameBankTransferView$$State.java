/*
 * Routes the two loading calls of SameBankTransferView through a command queue. beforeApply
 * records the command, the loop runs it on each attached view, and afterApply drops it once it has
 * been delivered.
 */
package com.obledor.android.core.features.views.transfer.sameBank;

import app.callbacks.base.SameBankTransferView;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for SameBankTransferView; only loading show and hide go through it, each queued
 * and forwarded to attached views.
 */
public class SameBankTransferView$$State extends MvpViewState<SameBankTransferView> implements SameBankTransferView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // If no view is attached the call ends here; the queued command is applied when a view
        // attaches.
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                SameBankTransferView view = (SameBankTransferView) viewState.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                SameBankTransferView view = (SameBankTransferView) viewState.next();
                view.showLoading();
            }

            // Not reached if a view throws inside the loop, which keeps the command queued for a
            // later replay.
            this.viewCommands.afterApply(command);
        }
    }


    /**
     * Carries no data; each detached showLoading call adds one entry and replays once.
     */
    public class ShowLoadingCommand extends ViewCommand<SameBankTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SameBankTransferView view) {
            view.showLoading();
        }
    }

    /**
     * Queued separately from ShowLoadingCommand, so a detached show then hide replays both in that
     * order.
     */
    public class HideLoadingCommand extends ViewCommand<SameBankTransferView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SameBankTransferView view) {
            view.hideLoading();
        }
    }
}
