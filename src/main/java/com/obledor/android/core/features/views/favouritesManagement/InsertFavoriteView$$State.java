/*
 * Keeps the result of inserting a favorite, plus loading changes, for insert-favorite views. Each
 * method turns its call into a one-execution command and queues it. If no view is attached, it
 * stops with the command kept for the next view; otherwise it calls each attached view and
 * releases the command. Replay through the commands' apply uses the arguments captured when the
 * call was made.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import favouritesmanagement.InsertFavoriteView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class InsertFavoriteView$$State extends MvpViewState<InsertFavoriteView> implements InsertFavoriteView {
    @Override
    public void insertFavoriteFailed(String message, ErrorObj errorObj) {
        InsertFavoriteView$$State.InsertFavoriteFailedCommand command = new InsertFavoriteView$$State.InsertFavoriteFailedCommand(message, errorObj);
        // Queued first, so an insert failure reported while detached is still shown to the next
        // view.
        this.viewCommands.beforeApply(command);
        // Returning here leaves the command queued and skips afterApply.
        if (this.hasNotView()) {
            return;
        }

        for (InsertFavoriteView view : this.views) {
            view.insertFavoriteFailed(message, errorObj);
        }

        // Dropped only after delivery, so the failure is shown once per queue entry and not again
        // to a view that attaches later.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void insertFavoriteSuccess(ResponseGeneric response) {
        // The command holds the response by reference, so replay passes the same ResponseGeneric
        // instance given here.
        InsertFavoriteView$$State.InsertFavoriteSuccessCommand command = new InsertFavoriteView$$State.InsertFavoriteSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (InsertFavoriteView view : this.views) {
            view.insertFavoriteSuccess(response);
        }

        // If a view throws, this line is not reached and the success command stays queued for a
        // later replay.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        InsertFavoriteView$$State.HideLoadingCommand command = new InsertFavoriteView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (InsertFavoriteView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        InsertFavoriteView$$State.ShowLoadingCommand command = new InsertFavoriteView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (InsertFavoriteView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class InsertFavoriteSuccessCommand extends ViewCommand<InsertFavoriteView> {
        public final ResponseGeneric response;

        InsertFavoriteSuccessCommand(ResponseGeneric response) {
            // The tag string is only a label. The one-execution strategy class governs when the
            // command leaves the queue.
            super("onInsertFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(InsertFavoriteView view) {
            view.insertFavoriteSuccess(response);
        }
    }

    public class InsertFavoriteFailedCommand extends ViewCommand<InsertFavoriteView> {
        public final String message;
        public final ErrorObj error;

        InsertFavoriteFailedCommand(String message, ErrorObj error) {
            super("onInsertFavoriteFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(InsertFavoriteView view) {
            view.insertFavoriteFailed(message, error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<InsertFavoriteView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertFavoriteView view) {
            view.showLoading();
        }
    }

    /**
     * Has no payload. A hide queued after a show while detached is replayed after it, since both
     * run in arrival order.
     */
    public class HideLoadingCommand extends ViewCommand<InsertFavoriteView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertFavoriteView view) {
            view.hideLoading();
        }
    }
}
