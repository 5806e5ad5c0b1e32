/*
 * Relays customer-favorites results and loading changes to attached favorites views, so that calls
 * made while no view is attached are replayed later. Each method builds a command holding its
 * arguments and queues it. If no view is attached, the method returns early with the command still
 * queued; otherwise it calls the method on each view and lets the one-execution strategy drop the
 * command. Replay runs the commands' apply in the order they were queued.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import app.favourites.FavouritesListener;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FavoritesView$$State extends MvpViewState<FavouritesListener> implements FavouritesListener {
    @Override
    public void onCustomerFavoritesReceived(ResponseCustomerFavorites favorites) {
        // The command holds the favorites response by reference, so a replayed view receives the
        // same object passed here.
        FavoritesView$$State.FavoritesSuccessCommand command = new FavoritesView$$State.FavoritesSuccessCommand(favorites);
        this.viewCommands.beforeApply(command);
        // With no view attached, the command stays queued and afterApply is skipped, so the next
        // view to attach gets the favorites once.
        if (this.hasNotView()) {
            return;
        }

        for (FavouritesListener view : this.views) {
            view.onCustomerFavoritesReceived(favorites);
        }

        // Reached only when every view returned normally. Dropping the command here keeps it from
        // reaching a later view a second time.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCustomerFavoritesFailed(String message, ErrorObj errorObj) {
        FavoritesView$$State.FavoritesFailedCommand command = new FavoritesView$$State.FavoritesFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        // A failure arriving while detached waits just as a success does. If both a success and a
        // failure are queued, both are replayed in arrival order.
        if (this.hasNotView()) {
            return;
        }

        for (FavouritesListener view : this.views) {
            view.onCustomerFavoritesFailed(message, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        FavoritesView$$State.HideLoadingCommand command = new FavoritesView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavouritesListener view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        FavoritesView$$State.ShowLoadingCommand command = new FavoritesView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavouritesListener view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class FavoritesSuccessCommand extends ViewCommand<FavouritesListener> {
        public final ResponseCustomerFavorites favorites;

        FavoritesSuccessCommand(ResponseCustomerFavorites favorites) {
            // The tag is only a label. The strategy class, not the tag, makes the command run once
            // per queue entry.
            super("onFavoritesSuccess", OneExecutionStateStrategy.class);
            this.favorites = favorites;
        }

        @Override
        public void apply(FavouritesListener view) {
            view.onCustomerFavoritesReceived(favorites);
        }
    }

    public class FavoritesFailedCommand extends ViewCommand<FavouritesListener> {
        public final String message;
        public final ErrorObj error;

        FavoritesFailedCommand(String message, ErrorObj error) {
            super("onFavoritesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(FavouritesListener view) {
            view.onCustomerFavoritesFailed(message, error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FavouritesListener> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavouritesListener view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<FavouritesListener> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavouritesListener view) {
            view.hideLoading();
        }
    }
}
