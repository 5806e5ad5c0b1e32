/*
 * Lets a presenter call showLoading and hideLoading on TransfersCategoriesView whether or not a
 * view is attached. Each call builds a command and registers it with the inherited viewCommands
 * queue through beforeApply. It then forwards the call to every view in the inherited views
 * collection, and only then removes the command with afterApply. With no view attached, the
 * command stays queued until a view attaches.
 */
package com.obledor.android.core.features.views.transfer;

import app.generic.TransfersCategoriesView;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransfersCategoriesView$$State extends MvpViewState<TransfersCategoriesView> implements TransfersCategoriesView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                TransfersCategoriesView view = (TransfersCategoriesView) viewState.next();
                view.hideLoading();
            }

            // Reached only after every view returned normally; if a view throws inside the loop,
            // the command is not removed and stays queued.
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
                TransfersCategoriesView view = (TransfersCategoriesView) viewState.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }


    /**
     * Carries no data, so every queued instance replays identically; two showLoading calls made
     * while detached queue two entries and replay showLoading twice.
     */
    public class ShowLoadingCommand extends ViewCommand<TransfersCategoriesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersCategoriesView view) {
            view.showLoading();
        }
    }

    /**
     * Queued independently of ShowLoadingCommand, so neither removes the other from the queue.
     */
    public class HideLoadingCommand extends ViewCommand<TransfersCategoriesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersCategoriesView view) {
            view.hideLoading();
        }
    }
}
