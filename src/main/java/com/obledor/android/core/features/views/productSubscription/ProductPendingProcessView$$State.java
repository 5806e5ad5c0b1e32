/*
 * Show and hide loading calls for ProductPendingProcessView each pass through a command:
 * viewCommands records it, every attached view receives the call, and afterApply then drops it
 * under OneExecutionStateStrategy. While no view is attached, commands build up in call order and
 * are replayed to the next view, each once.
 */
package com.obledor.android.core.features.views.productSubscription;

import approvals.ProductPendingProcessView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues ProductPendingProcessView loading calls, so a view attaching later gets pending ones, each
 * delivered once.
 */
public class ProductPendingProcessView$$State extends MvpViewState<ProductPendingProcessView> implements ProductPendingProcessView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // In the detached case, the early return skips afterApply, which is what leaves the
        // command in the queue.
        if (hasNotView())
            return;

        for (ProductPendingProcessView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ProductPendingProcessView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductPendingProcessView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Example: two showLoading calls while detached queue two commands, so the attaching view
        // gets showLoading twice; OneExecutionStateStrategy does not merge duplicates.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ProductPendingProcessView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ProductPendingProcessView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductPendingProcessView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
