/*
 * Keeps the outcomes of updating and deleting a favorite, plus loading changes, for
 * favorites-management views. Each method wraps its arguments in a command and queues it. When a
 * view is attached, it calls the method on each view and then lets the one-execution strategy
 * remove the command; with no view attached, it returns early and the command stays queued for
 * replay. Update and delete results travel as separate command types even though both carry a
 * ResponseGeneric, so a replay calls the matching listener method.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import management.FavoritesManagementView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every method follows the same queue, check, deliver, release order. The only state is the
 * inherited queue and the set of attached views.
 */
public class FavoritesManagementView$$State extends MvpViewState<FavoritesManagementView> implements FavoritesManagementView {
    @Override
    public void updateFavoriteSuccess(ResponseGeneric response) {
        FavoritesManagementView$$State.UpdateFavoriteSuccessCommand command = new FavoritesManagementView$$State.UpdateFavoriteSuccessCommand(response);
        // Queued before the check, so an update result is not lost when no view is attached.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the same response object. A view that attaches after this point
        // gets nothing, since afterApply below drops the command.
        for (FavoritesManagementView view : this.views) {
            view.updateFavoriteSuccess(response);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void updateFavoriteFailed(String message, ErrorObj errorObj) {
        FavoritesManagementView$$State.UpdateFavoriteFailedCommand command = new FavoritesManagementView$$State.UpdateFavoriteFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        // With no view attached, the failure waits. afterApply is skipped, so the queued command
        // outlives this call.
        if (this.hasNotView()) {
            return;
        }

        for (FavoritesManagementView view : this.views) {
            view.updateFavoriteFailed(message, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void deleteFavoriteFailed(String message, ErrorObj errorObj) {
        // If a delete fails while detached after an update has failed, both commands are queued
        // and replayed in that order.
        FavoritesManagementView$$State.DeleteFavoriteFailedCommand command = new FavoritesManagementView$$State.DeleteFavoriteFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavoritesManagementView view : this.views) {
            view.deleteFavoriteFailed(message, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        FavoritesManagementView$$State.HideLoadingCommand command = new FavoritesManagementView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavoritesManagementView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void deleteFavoriteSuccess(ResponseGeneric response) {
        // Same four steps as updateFavoriteSuccess, but the command type keeps the delete outcome
        // apart from an update outcome during replay.
        FavoritesManagementView$$State.DeleteFavoriteSuccessCommand command = new FavoritesManagementView$$State.DeleteFavoriteSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavoritesManagementView view : this.views) {
            view.deleteFavoriteSuccess(response);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // If showLoading and hideLoading are both queued while detached, replay runs them in
        // arrival order, so the later call is the last one the view receives.
        FavoritesManagementView$$State.ShowLoadingCommand command = new FavoritesManagementView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FavoritesManagementView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class UpdateFavoriteSuccessCommand extends ViewCommand<FavoritesManagementView> {
        public final ResponseGeneric response;

        UpdateFavoriteSuccessCommand(ResponseGeneric response) {
            // The tag is only a label. The strategy class keeps the command queued until one
            // delivery.
            super("onUpdateFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesManagementView view) {
            view.updateFavoriteSuccess(response);
        }
    }

    public class UpdateFavoriteFailedCommand extends ViewCommand<FavoritesManagementView> {
        public final String message;
        public final ErrorObj error;

        UpdateFavoriteFailedCommand(String message, ErrorObj error) {
            super("onUpdateFavoriteFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(FavoritesManagementView view) {
            view.updateFavoriteFailed(message, error);
        }
    }

    /**
     * Replays deleteFavoriteSuccess with the stored response. As a non-static inner class, it also
     * references the enclosing state while queued.
     */
    public class DeleteFavoriteSuccessCommand extends ViewCommand<FavoritesManagementView> {
        public final ResponseGeneric response;

        DeleteFavoriteSuccessCommand(ResponseGeneric response) {
            super("onDeleteFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesManagementView view) {
            view.deleteFavoriteSuccess(response);
        }
    }

    public class DeleteFavoriteFailedCommand extends ViewCommand<FavoritesManagementView> {
        public final String message;
        public final ErrorObj error;

        DeleteFavoriteFailedCommand(String message, ErrorObj error) {
            super("onDeleteFavoriteFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(FavoritesManagementView view) {
            view.deleteFavoriteFailed(message, error);
        }
    }

    /**
     * Has no payload. Repeated showLoading calls while detached are each kept and replayed, not
     * collapsed into one.
     */
    public class ShowLoadingCommand extends ViewCommand<FavoritesManagementView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesManagementView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<FavoritesManagementView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesManagementView view) {
            view.hideLoading();
        }
    }
}
