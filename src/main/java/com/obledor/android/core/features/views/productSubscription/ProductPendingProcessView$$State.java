package com.obledor.android.core.features.views.productSubscription;

import approvals.ApprovalListCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues ApprovalListCallback loading calls, so a view attaching later gets pending ones, each
 * delivered once.
 */
public class ProductPendingProcessView$$State extends MvpViewState<ApprovalListCallback> implements ApprovalListCallback
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recorded before the attach check, so nothing is lost while no view is attached.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (ApprovalListCallback view : views)
        {
            view.hideLoading();
        }

        // Removes the applied command, so a reattached view does not run it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ApprovalListCallback>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApprovalListCallback mvpView)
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

        for (ApprovalListCallback view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ApprovalListCallback>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApprovalListCallback mvpView)
        {
            mvpView.showLoading();
        }
    }
}
