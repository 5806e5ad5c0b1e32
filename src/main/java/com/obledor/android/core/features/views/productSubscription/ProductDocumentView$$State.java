package com.obledor.android.core.features.views.productSubscription;

import approvals.ApprovalBaseCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues ApprovalBaseCallback loading calls, so a view that attaches later still learns the
 * pending show or hide, each delivered once.
 */
public class ProductDocumentView$$State extends MvpViewState<ApprovalBaseCallback> implements ApprovalBaseCallback
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recorded before the attach check, so the hide waits for a view instead of being lost.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (ApprovalBaseCallback view : views)
        {
            view.hideLoading();
        }

        // Drops the command once applied, so a view that reattaches is not hidden again by a stale
        // command.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ApprovalBaseCallback>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApprovalBaseCallback mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ApprovalBaseCallback view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ApprovalBaseCallback>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApprovalBaseCallback mvpView)
        {
            mvpView.showLoading();
        }
    }
}
