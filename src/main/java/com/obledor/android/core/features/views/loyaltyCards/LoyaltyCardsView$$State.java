/*
 * Moxy view state through which a presenter shows or hides the loading indicator on the views in
 * this.views, whether or not one is attached at the time.
 */
package com.obledor.android.core.features.views.loyaltyCards;

import app.listener.LoyaltyCardsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State holder for LoyaltyCardsView carrying only loading changes. Each is queued, then removed
 * after delivery or replayed once on attach.
 */
public class LoyaltyCardsView$$State extends MvpViewState<LoyaltyCardsView> implements LoyaltyCardsView {

    @Override
    public void hideLoading() {
        LoyaltyCardsView$$State.HideLoadingCommand hideLoadingCommand = new LoyaltyCardsView$$State.HideLoadingCommand();
        // Queued before the view check, so a hide issued while detached still reaches the next
        // view; the early return then leaves it pending.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LoyaltyCardsView listenerContract : this.views) {
            listenerContract.hideLoading();
        }
        // Dropped only after every attached view has run hideLoading.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        LoyaltyCardsView$$State.ShowLoadingCommand showLoadingCommand = new LoyaltyCardsView$$State.ShowLoadingCommand();
        // If showLoading and hideLoading are both called while detached, both are replayed in that
        // order, so the attaching view ends with loading hidden.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LoyaltyCardsView listenerContract : this.views) {
            listenerContract.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<LoyaltyCardsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyCardsView listenerContract) {
            listenerContract.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoyaltyCardsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyCardsView listenerContract) {
            listenerContract.showLoading();
        }
    }
}
