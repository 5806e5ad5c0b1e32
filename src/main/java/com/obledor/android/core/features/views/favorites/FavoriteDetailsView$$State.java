/*
 * Keeps showLoading and hideLoading calls for a favorites-details view. Each call is queued as a
 * one-execution command and passed straight to every attached view, then released; if no view is
 * attached, it is kept for replay to the next view.
 */
package com.obledor.android.core.features.views.favorites;

import app.favourites.FavouritesContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FavoriteDetailsView$$State extends MvpViewState<FavouritesContract> implements FavouritesContract {
    @Override
    public void hideLoading() {
        FavoriteDetailsView$$State.HideLoadingCommand command = new FavoriteDetailsView$$State.HideLoadingCommand();
        // Queued before the check, so a hide that arrives with no view attached is replayed later
        // instead of lost.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavouritesContract view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        FavoriteDetailsView$$State.ShowLoadingCommand command = new FavoriteDetailsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavouritesContract view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Command with no payload. Under the one-execution strategy, it is removed from the queue once
     * a view has received it.
     */
    public class ShowLoadingCommand extends ViewCommand<FavouritesContract> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavouritesContract view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<FavouritesContract> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavouritesContract view) {
            view.hideLoading();
        }
    }
}
