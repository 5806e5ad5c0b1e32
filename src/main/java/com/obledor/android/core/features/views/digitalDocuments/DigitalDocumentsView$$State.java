/*
 * Lets a presenter drive the loading indicator of a SigningContract view whether or not one is
 * attached. showLoading and hideLoading each wrap the call in a command, record it in
 * viewCommands, forward it to every attached view, then mark it applied. With no view attached,
 * the command stays queued under OneExecutionStateStrategy and runs once when a view attaches.
 */
package com.obledor.android.core.features.views.digitalDocuments;

import app.contracts.signing.SigningContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Typed on SigningContract, so any SigningContract implementation can attach and receive these
 * calls.
 */
public class DigitalDocumentsView$$State extends MvpViewState<SigningContract> implements SigningContract {
    @Override
    public void hideLoading() {
        HideLoadingCommand
        command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SigningContract view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showLoading() {
        ShowLoadingCommand
        command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SigningContract view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }
    public class ShowLoadingCommand extends ViewCommand<SigningContract> {
        @Override
        public void apply(SigningContract view) {
            view.showLoading();
        }
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    public class HideLoadingCommand extends ViewCommand<SigningContract> {
        @Override
        public void apply(SigningContract view) {
            view.hideLoading();
        }
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
