/*
 * Records each AirtimeNetworksView call from a presenter and relays it to every attached view, so
 * a result that arrives while no view is attached is not lost. Each overridden method wraps its
 * arguments in a matching ViewCommand, hands it to viewCommands, calls the same method on each
 * attached view, and then reports the command as applied. Under OneExecutionStateStrategy a
 * command stays queued from beforeApply until afterApply. When no view is attached, the early
 * return therefore leaves it queued for replay on the next attach, and once delivered it is not
 * replayed again.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AirtimeNetworksView$$State extends MvpViewState<AirtimeNetworksView> implements AirtimeNetworksView
{

    @Override
    public void onGenericItemSuccess(ResponseGenericItem response)
    {
        OnGenericItemSuccessCommand onGenericItemSuccessCommand = new OnGenericItemSuccessCommand(response);
        // The command is queued before the no-view check so the call survives a detached view.
        // Moving this below the check would drop results that arrive while no view is attached.
        viewCommands.beforeApply(onGenericItemSuccessCommand);

        // Returning here skips afterApply, and that is what keeps the command queued until a view
        // attaches and it is replayed through apply.
        if (hasNotView())
        {
            return;
        }

        // Every attached view receives the same response reference, and a null response is passed
        // through unchanged.
        for (AirtimeNetworksView v : views)
        {
            v.onGenericItemSuccess(response);
        }

        // Removes the delivered command from the queue, so a view that attaches later does not
        // receive this result a second time.
        viewCommands.afterApply(onGenericItemSuccessCommand);
    }

    /**
     * Holds the arguments of one onGenericItemSuccess call so that apply can replay them on a view
     * restored after the call was made.
     */
    public class OnGenericItemSuccessCommand extends ViewCommand<AirtimeNetworksView>
    {
        public final ResponseGenericItem response;

        OnGenericItemSuccessCommand(ResponseGenericItem response)
        {
            // The string tags the command, and the strategy class decides how it is kept in the
            // queue; it matches the annotation on the interface method.
            super("onGenericItemSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AirtimeNetworksView view)
        {
            view.onGenericItemSuccess(response);
        }
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj errors)
    {
        // Same queue-then-deliver order as the success path; message and errors are stored as
        // given, including null.
        OnGenericItemFailedCommand onGenericItemFailedCommand = new OnGenericItemFailedCommand(message, errors);
        viewCommands.beforeApply(onGenericItemFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (AirtimeNetworksView v : views)
        {
            v.onGenericItemFailed(message, errors);
        }

        viewCommands.afterApply(onGenericItemFailedCommand);
    }

    /**
     * The fields are named differently from the method parameters, but apply passes them back in
     * the same order: message first, then errors.
     */
    public class OnGenericItemFailedCommand extends ViewCommand<AirtimeNetworksView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AirtimeNetworksView view)
        {
            view.onGenericItemFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading()
    {
        // Loading calls are queued as well. If a view attaches after showLoading but before
        // hideLoading, it still receives both calls in the order they were made.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (AirtimeNetworksView v : views)
        {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AirtimeNetworksView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AirtimeNetworksView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        // When no view is attached, this command queues behind any pending showLoading, so replay
        // shows and then hides rather than leaving the loading state on.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (AirtimeNetworksView v : views)
        {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AirtimeNetworksView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AirtimeNetworksView view)
        {
            view.hideLoading();
        }
    }

}
