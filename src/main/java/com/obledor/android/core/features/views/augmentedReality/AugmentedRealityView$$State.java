/*
 * Stands between callers and the attached AugmentedRealityView instances, turning showLoading and
 * hideLoading into Moxy view commands. Each call is handed to the command queue first, then sent
 * straight to every attached view, then removed from the queue, so with the one-execution strategy
 * only a call that found no view stays queued.
 */
package com.obledor.android.core.features.views.augmentedReality;

import app.callbacks3.AugmentedRealityView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Buffers calls for the attached AugmentedRealityView views. A call made while no view is attached
 * is kept and replayed once a view attaches.
 */
public class AugmentedRealityView$$State extends MvpViewState<AugmentedRealityView> implements AugmentedRealityView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued before the view check on purpose: if this ran after the early return, a call made
        // with no view attached would be lost instead of held.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (AugmentedRealityView view : this.views) {
            view.hideLoading();
        }
        // Reached only when views were present; removing the command keeps a view that attaches
        // later from receiving the same loading call again.
        this.viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (AugmentedRealityView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);

    }

    public class ShowLoadingCommand extends ViewCommand<AugmentedRealityView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AugmentedRealityView viewCallback) {
            viewCallback.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AugmentedRealityView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AugmentedRealityView viewCallback) {
            viewCallback.hideLoading();
        }
    }

}
