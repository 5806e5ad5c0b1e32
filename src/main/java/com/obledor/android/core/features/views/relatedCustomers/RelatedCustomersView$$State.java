/*
 * Queues showLoading and hideLoading calls through Moxy's view-state, so each call reaches every
 * attached view or waits for a view to attach.
 */
package com.obledor.android.core.features.views.relatedCustomers;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import relatedcustomers.RelatedCustomersView;

public class RelatedCustomersView$$State extends MvpViewState<RelatedCustomersView> implements RelatedCustomersView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // This is queued before the view check so that, under OneExecutionStateStrategy, a call
        // made with no view attached stays queued and is replayed through apply on the next
        // attach.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (RelatedCustomersView view : this.views) {
            view.hideLoading();
        }

        // The early return above skips this step. When it runs, it removes the command so views
        // that already got the direct call do not receive it again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (RelatedCustomersView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<RelatedCustomersView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RelatedCustomersView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<RelatedCustomersView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RelatedCustomersView mvpView) {
            mvpView.hideLoading();
        }
    }


}
