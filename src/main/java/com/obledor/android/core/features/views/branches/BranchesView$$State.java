/*
 * Relays branch-list results and loading state from a presenter to attached BranchesView
 * instances, with one command class per interface method. Each method queues its command and
 * returns early if no view is attached; otherwise it calls the method on each view before marking
 * the command applied. Because every command uses OneExecutionStateStrategy, a call made while
 * detached waits in the queue and is delivered once, by replay, to the next view that attaches.
 */
package com.obledor.android.core.features.views.branches;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import app.views.BranchesView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BranchesView$$State extends MvpViewState<BranchesView>
        implements BranchesView {

    /**
     * Keeps the same ResponseBranches reference it was given, not a copy, so a view attaching
     * later sees that object as it is at replay time.
     */
    public class BranchesSuccessCommand extends ViewCommand<BranchesView> {
        public final ResponseBranches branches;

        BranchesSuccessCommand(ResponseBranches branches) {
            super("onBranchesSuccess", OneExecutionStateStrategy.class);
            this.branches = branches;
        }

        @Override
        public void apply(BranchesView mvpView) {
            mvpView.onBranchesSuccess(branches);
        }
    }

    @Override
    public void onBranchesSuccess(ResponseBranches branches) {
        BranchesSuccessCommand onBranchesSuccessCommand =
                new BranchesSuccessCommand(branches);
        this.viewCommands.beforeApply(onBranchesSuccessCommand);

        // Returning here skips afterApply, which is what leaves the command queued for the next
        // attached view.
        if (hasNotView()) {
            return;
        }
        for (BranchesView view : this.views) {
            view.onBranchesSuccess(branches);
        }

        // Removes the now-delivered command so that a view attaching later does not receive the
        // branch list again.
        this.viewCommands.afterApply(onBranchesSuccessCommand);
    }

    public class HideLoadingCommand extends ViewCommand<BranchesView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BranchesView mvpView) {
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
        for (BranchesView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Stores message and error exactly as given, including null values, and replays them together
     * in one onBranchesFailed call.
     */
    public class BranchesFailedCommand extends ViewCommand<BranchesView> {
        public final String message;
        public final ErrorObj error;

        BranchesFailedCommand(String message, ErrorObj error) {
            super("onBranchesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(BranchesView mvpView) {
            mvpView.onBranchesFailed(message, error);
        }
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj error) {
        BranchesFailedCommand onBranchesFailedCommand =
                new BranchesFailedCommand(message, error);
        this.viewCommands.beforeApply(onBranchesFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (BranchesView view : this.views) {
            view.onBranchesFailed(message, error);
        }

        this.viewCommands.afterApply(onBranchesFailedCommand);
    }

    /**
     * Commands are queued in call order, so showLoading, onBranchesFailed and hideLoading made
     * while detached reach a new view in that same order.
     */
    public class ShowLoadingCommand extends ViewCommand<BranchesView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BranchesView mvpView) {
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
        for (BranchesView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

}
