/*
 * Routes ProductSubscriptionView's six calls through Moxy's command queue: loading show and hide,
 * two success callbacks carrying ProductExecuteResult or ProductCreateResult, and two error
 * callbacks carrying a message and ErrorObj. Every method queues its command and returns early if
 * no view is attached; otherwise it calls all attached views and then removes the command. Under
 * OneExecutionStateStrategy, a stored call is replayed once to the next view that attaches.
 * Command names and tags speak of execute and create, but each command's apply alone decides which
 * view method runs.
 */
package com.obledor.android.core.features.views.productSubscription;

import approvals.ProductSubscriptionView;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import productresults.ProductCreateResult;
import productresults.ProductExecuteResult;

/**
 * Buffers ProductSubscriptionView calls, so product execute and create results, errors and loading
 * changes reach a view that attaches after they happen, each once.
 */
public class ProductSubscriptionView$$State extends MvpViewState<ProductSubscriptionView> implements ProductSubscriptionView
{
    @Override
    public void onDetailsLoaded(ProductExecuteResult state)
    {
        ExecuteSuccessCommand command = new ExecuteSuccessCommand(state);
        // The execute result is queued first, so it survives the early return when no view is
        // attached.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProductSubscriptionView view : views)
        {
            view.onDetailsLoaded(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps onDetailsLoaded and stores the ProductExecuteResult so replay passes the same object.
     */
    public class ExecuteSuccessCommand extends ViewCommand<ProductSubscriptionView>
    {
        public final ProductExecuteResult execution;

        ExecuteSuccessCommand(ProductExecuteResult execution)
        {
            super("onProductExecuteSuccess", OneExecutionStateStrategy.class);
            this.execution = execution;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView)
        {
            mvpView.onDetailsLoaded(execution);
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (ProductSubscriptionView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ProductSubscriptionView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductSubscriptionView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onResultLoaded(ProductCreateResult result)
    {
        CreateSuccessCommand command = new CreateSuccessCommand(result);
        // Same queue-then-deliver order as the other methods; a create result reported while
        // detached reaches the next attaching view once and is then removed.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProductSubscriptionView view : views)
        {
            view.onResultLoaded(result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps onResultLoaded; its product field is the ProductCreateResult handed back on replay.
     */
    public class CreateSuccessCommand extends ViewCommand<ProductSubscriptionView>
    {
        public final ProductCreateResult product;

        CreateSuccessCommand(ProductCreateResult product)
        {
            super("onProductCreateSuccess", OneExecutionStateStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView)
        {
            mvpView.onResultLoaded(product);
        }
    }

    @Override
    public void onCancelError(String errorMessage, ErrorObj error)
    {
        // onCancelError is queued as ExecuteFailedCommand; the tag is only a label, and apply
        // calls onCancelError.
        ExecuteFailedCommand command = new ExecuteFailedCommand(errorMessage, error);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProductSubscriptionView view : views)
        {
            view.onCancelError(errorMessage, error);
        }

        viewCommands.afterApply(command);
    }

    public class ExecuteFailedCommand extends ViewCommand<ProductSubscriptionView>
    {
        /**
         * The message and ErrorObj are stored as given, null included, and replayed together.
         */
        public final String errorMessage;
        public final ErrorObj error;

        ExecuteFailedCommand(String errorMessage, ErrorObj error)
        {
            super("onProductExecuteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView)
        {
            mvpView.onCancelError(errorMessage, error);
        }
    }

    @Override
    public void showLoading()
    {
        // Example: showLoading, onResultLoaded and hideLoading while detached queue three
        // commands. The next view gets loading shown, then the create result, then loading hidden,
        // and all three are then dropped.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ProductSubscriptionView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ProductSubscriptionView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductSubscriptionView mvpView)
        {
            mvpView.showLoading();
        }
    }

    @Override
    public void onLoadError(String errorMessage, ErrorObj error)
    {
        // onLoadError is queued as CreateFailedCommand. With a view attached it is delivered at
        // once and removed; otherwise it waits for the next view.
        CreateFailedCommand command = new CreateFailedCommand(errorMessage, error);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ProductSubscriptionView view : views)
        {
            view.onLoadError(errorMessage, error);
        }

        // Without this removal, the error would stay queued and each later view would be shown it
        // again.
        viewCommands.afterApply(command);
    }

    public class CreateFailedCommand extends ViewCommand<ProductSubscriptionView>
    {
        public final String errorMessage;
        public final ErrorObj error;

        CreateFailedCommand(String errorMessage, ErrorObj error)
        {
            super("onProductCreateFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView)
        {
            mvpView.onLoadError(errorMessage, error);
        }
    }
}
