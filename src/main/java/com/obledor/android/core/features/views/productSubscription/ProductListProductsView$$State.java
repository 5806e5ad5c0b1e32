/*
 * Both loading methods follow one sequence: record the command in viewCommands, and stop if no
 * ProductListProductsView is attached. Otherwise, call every attached view and then remove the
 * command through OneExecutionStateStrategy's afterApply. The removal step keeps a delivered call
 * from being replayed to views that attach afterwards.
 */
package com.obledor.android.core.features.views.productSubscription;

import approvals.ProductListProductsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues ProductListProductsView loading calls, so a view attaching later still receives the
 * pending show or hide, each only once.
 */
public class ProductListProductsView$$State extends MvpViewState<ProductListProductsView> implements ProductListProductsView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Must come before the hasNotView check; otherwise a hide issued while detached would be
        // lost, and the next view could keep showing loading.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (ProductListProductsView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ProductListProductsView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductListProductsView mvpView)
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

        for (ProductListProductsView view : views)
        {
            view.showLoading();
        }

        // Reached only after every attached view was called; removes the command from the queue.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ProductListProductsView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductListProductsView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
