/*
 * Queues each CancelChequesMotiveView call from a presenter as a ViewCommand and relays it to the
 * attached views. Each method creates its command and passes it to viewCommands.beforeApply. When
 * views exist, it invokes the same method on each and then calls afterApply. Under
 * OneExecutionStateStrategy the command is queued at beforeApply and removed at afterApply. So a
 * ResponseGenericItem, an error or a loading change issued while no view is attached is held, then
 * replayed once through apply when a view attaches.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CancelChequesMotiveView$$State extends MvpViewState<CancelChequesMotiveView> implements CancelChequesMotiveView
{

    @Override
    public void onGenericItemSuccess(ResponseGenericItem response)
    {
        // Stores the response reference as given, so any later change to that object is visible on
        // replay.
        OnGenericItemSuccessCommand onGenericItemSuccessCommand = new OnGenericItemSuccessCommand(response);
        // This step comes first so that a result arriving with no view attached is still recorded.
        viewCommands.beforeApply(onGenericItemSuccessCommand);

        // The early exit keeps the command queued, because removal happens only in afterApply.
        if (hasNotView())
        {
            return;
        }

        // Every view currently attached receives the call directly with the same argument.
        for (CancelChequesMotiveView v : views)
        {
            v.onGenericItemSuccess(response);
        }

        // Removes the command once delivered, so it is not shown again when a view reattaches.
        viewCommands.afterApply(onGenericItemSuccessCommand);
    }

    /**
     * Holds the argument of one onGenericItemSuccess call; apply repeats that call on a restored
     * view.
     */
    public class OnGenericItemSuccessCommand extends ViewCommand<CancelChequesMotiveView>
    {
        public final ResponseGenericItem response;

        OnGenericItemSuccessCommand(ResponseGenericItem response)
        {
            // The tag is the method name, and the strategy class matches the annotation on
            // CancelChequesMotiveView.
            super("onGenericItemSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CancelChequesMotiveView view)
        {
            view.onGenericItemSuccess(response);
        }
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj errors)
    {
        // Failures queue and deliver in the same order as success, with the message and ErrorObj
        // kept in one command.
        OnGenericItemFailedCommand onGenericItemFailedCommand = new OnGenericItemFailedCommand(message, errors);
        viewCommands.beforeApply(onGenericItemFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (CancelChequesMotiveView v : views)
        {
            v.onGenericItemFailed(message, errors);
        }

        viewCommands.afterApply(onGenericItemFailedCommand);
    }

    /**
     * Holds the message and errors under the names errorMessage and errorObj; null values pass
     * through to apply unchanged.
     */
    public class OnGenericItemFailedCommand extends ViewCommand<CancelChequesMotiveView>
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
        public void apply(CancelChequesMotiveView view)
        {
            view.onGenericItemFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading()
    {
        // Loading calls made while detached are queued in call order alongside the result commands
        // and replayed with them.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (CancelChequesMotiveView v : views)
        {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CancelChequesMotiveView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CancelChequesMotiveView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        // Replaying a queued hideLoading after its showLoading leaves the view out of the loading
        // state.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (CancelChequesMotiveView v : views)
        {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CancelChequesMotiveView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CancelChequesMotiveView view)
        {
            view.hideLoading();
        }
    }

}
