/*
 * Each of the four ProductGetDocumentView calls becomes a command that is queued, sent to every
 * attached view, and then removed under OneExecutionStateStrategy. Calls made while no view is
 * attached stay queued and are replayed in call order. Error and result commands keep their
 * arguments in final fields, so replay passes the same values. The tag strings given to super are
 * labels that need not match the method names; delivery goes through each command's apply.
 */
package com.obledor.android.core.features.views.productSubscription;

import approvals.ProductGetDocumentView;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import productresults.ProductDocumentResult;

/**
 * Buffers ProductGetDocumentView calls, so document results, errors and loading changes reach a
 * view that attaches after they happen.
 */
public class ProductGetDocumentView$$State extends MvpViewState<ProductGetDocumentView> implements ProductGetDocumentView
{

    @Override
    public void onError(String errorMessage, ErrorObj error)
    {
        // The failure is queued first, so the early return below does not drop it.
        GetDocumentFailedCommand getProductsFailedCommand = new GetDocumentFailedCommand(errorMessage, error);
        viewCommands.beforeApply(getProductsFailedCommand);

        if (hasNotView())
            return;

        for (ProductGetDocumentView view : views)
        {
            view.onError(errorMessage, error);
        }

        viewCommands.afterApply(getProductsFailedCommand);
    }

    /**
     * Wraps onError: whatever the tag passed to super says, apply calls onError with the stored
     * message and ErrorObj.
     */
    public class GetDocumentFailedCommand extends ViewCommand<ProductGetDocumentView>
    {
        public final String errorMessage;
        public final ErrorObj error;

        GetDocumentFailedCommand(String errorMessage, ErrorObj error)
        {
            super("onProductGetDocumentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(ProductGetDocumentView mvpView)
        {
            mvpView.onError(errorMessage, error);
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (ProductGetDocumentView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ProductGetDocumentView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductGetDocumentView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onDataLoaded(ProductDocumentResult productDocumentResult)
    {
        // Registered before the view check. With no view attached, the document result waits in
        // the queue until a view attaches, is delivered once, and is then removed.
        GetDocumentSuccessCommand command = new GetDocumentSuccessCommand(productDocumentResult);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProductGetDocumentView view : views)
        {
            view.onDataLoaded(productDocumentResult);
        }

        // Only reached when at least one view got the call; removing the command here stops a
        // later view from receiving the same result again.
        viewCommands.afterApply(command);
    }

    public class GetDocumentSuccessCommand extends ViewCommand<ProductGetDocumentView>
    {
        /**
         * Handed unchanged to onDataLoaded by apply, both live and on replay.
         */
        public final ProductDocumentResult documentResult;

        GetDocumentSuccessCommand(ProductDocumentResult documentResult)
        {
            super("onProductGetDocumentSuccess", OneExecutionStateStrategy.class);
            this.documentResult = documentResult;
        }

        @Override
        public void apply(ProductGetDocumentView mvpView)
        {
            mvpView.onDataLoaded(documentResult);
        }
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Example: showLoading, onDataLoaded and hideLoading while detached leave three commands.
        // The attaching view gets loading shown, then the result, then loading hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ProductGetDocumentView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ProductGetDocumentView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductGetDocumentView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
