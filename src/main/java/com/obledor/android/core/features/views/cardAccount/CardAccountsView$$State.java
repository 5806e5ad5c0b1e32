/*
 * Queues showLoading and hideLoading calls for CardAccountsView as one-time commands and forwards
 * them to every attached view. Calls made with no view attached wait in the queue and are
 * replayed, in call order, when a view attaches; delivered commands are then dropped.
 */
package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.features.views.cardAccount.CardAccountsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardAccountsView$$State extends MvpViewState<CardAccountsView>
        implements CardAccountsView {

    public class HideLoadingCommand extends ViewCommand<CardAccountsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand =
                new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (CardAccountsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CardAccountsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand =
                new ShowLoadingCommand();
        // beforeApply must run before the view check, or a showLoading made while detached would
        // never reach a view.
        this.viewCommands.beforeApply(showLoadingCommand);

        // Early return leaves the command in the queue; the attaching view receives showLoading
        // from ShowLoadingCommand.apply.
        if (hasNotView()) {
            return;
        }
        for (CardAccountsView view : this.views) {
            view.showLoading();
        }

        // Without afterApply here, the loading indicator would be shown again on the next attach.
        this.viewCommands.afterApply(showLoadingCommand);
    }

}
