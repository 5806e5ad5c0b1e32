/*
 * Each method records its command with viewCommands before looking for views, forwards the call to
 * every attached ProductDocumentView, and only after that lets OneExecutionStateStrategy remove
 * the command. Skipping the first step would lose calls made while detached; skipping the last
 * would replay them to each later view.
 */
package com.obledor.android.core.features.views.productSubscription;

import approvals.ProductDocumentView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues ProductDocumentView loading calls, so a view that attaches later still learns the
 * pending show or hide, each delivered once.
 */
public class ProductDocumentView$$State extends MvpViewState<ProductDocumentView> implements ProductDocumentView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view, the method returns without calling afterApply, so the command remains
        // queued for replay when a view attaches.
        if (hasNotView())
            return;

        for (ProductDocumentView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ProductDocumentView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductDocumentView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // If showLoading and hideLoading both arrive while detached, both stay queued in call
        // order, and the attaching view ends with loading hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ProductDocumentView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ProductDocumentView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductDocumentView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
