/*
 * Relays showLoading and hideLoading to attached views typed as ComponentCallback, queuing each
 * call as a one-time command. A view that attaches after a call still receives it through the
 * command's apply, after which the command is removed from the queue.
 */
package com.obledor.android.core.features.views.cardAccount;

import app.callbacks.component.ComponentCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardAccountsDetailsView$$State extends MvpViewState<ComponentCallback>
        implements ComponentCallback {

    public class HideLoadingCommand extends ViewCommand<ComponentCallback> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ComponentCallback mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand =
                new HideLoadingCommand();
        // Queuing comes first so a call made with no view attached is not lost.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning early skips afterApply and keeps the command waiting for the next view.
        if (hasNotView()) {
            return;
        }
        for (ComponentCallback view : this.views) {
            view.hideLoading();
        }

        // Drops the command after live delivery so it is not replayed on a later attach.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ComponentCallback> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ComponentCallback mvpView) {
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
        for (ComponentCallback view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

}
