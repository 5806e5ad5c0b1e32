/*
 * Sits between a presenter and its CalculateFeesView instances, queuing each call as a ViewCommand
 * before relaying it to the attached views. Every method builds a command, calls
 * viewCommands.beforeApply, and forwards the call to each view if any exist, then calls
 * afterApply. Because the command uses OneExecutionStateStrategy, afterApply removes it from the
 * queue. A fee result, fee failure or loading change issued with no view attached is therefore
 * kept until a view attaches, is delivered once through apply, and is then discarded.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCalculateFees;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CalculateFeesView$$State extends MvpViewState<CalculateFeesView> implements CalculateFeesView
{

    @Override
    public void onCalculateFeesSuccess(ResponseCalculateFees response)
    {
        // Captures the ResponseCalculateFees reference for possible replay; no copy of it is made
        // here.
        OnCalculateFeesSuccessCommand onCalculateFeesSuccessCommand = new OnCalculateFeesSuccessCommand(response);
        // Queuing before the view check is what preserves a fee result that arrives while the
        // screen is detached.
        viewCommands.beforeApply(onCalculateFeesSuccessCommand);

        // If no view is attached, this exits before afterApply, so the command remains queued for
        // the next attach.
        if (hasNotView())
        {
            return;
        }

        // Direct delivery calls every attached view, in the iteration order of views.
        for (CalculateFeesView v : views)
        {
            v.onCalculateFeesSuccess(response);
        }

        // Clears the one-shot command after delivery, so a fee result shown once is not replayed.
        viewCommands.afterApply(onCalculateFeesSuccessCommand);
    }

    /**
     * Replayable form of one onCalculateFeesSuccess call, carrying only the response object.
     */
    public class OnCalculateFeesSuccessCommand extends ViewCommand<CalculateFeesView>
    {
        public final ResponseCalculateFees response;

        OnCalculateFeesSuccessCommand(ResponseCalculateFees response)
        {
            // The name and strategy class here correspond to the OneExecutionStateStrategy
            // annotation on CalculateFeesView.
            super("onCalculateFeesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CalculateFeesView view)
        {
            view.onCalculateFeesSuccess(response);
        }
    }

    @Override
    public void onCalculateFeesFailed(String message, ErrorObj errors)
    {
        // The failure call follows the same sequence, with the message and errors packed into one
        // command.
        OnCalculateFeesFailedCommand onCalculateFeesFailedCommand = new OnCalculateFeesFailedCommand(message, errors);
        viewCommands.beforeApply(onCalculateFeesFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (CalculateFeesView v : views)
        {
            v.onCalculateFeesFailed(message, errors);
        }

        viewCommands.afterApply(onCalculateFeesFailedCommand);
    }

    /**
     * errorMessage and errorObj hold the message and errors arguments; apply hands them back in
     * the original order.
     */
    public class OnCalculateFeesFailedCommand extends ViewCommand<CalculateFeesView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCalculateFeesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onCalculateFeesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CalculateFeesView view)
        {
            view.onCalculateFeesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading()
    {
        // While detached, each showLoading call queues its own command, and all of them replay in
        // order on attach.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (CalculateFeesView v : views)
        {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CalculateFeesView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalculateFeesView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        // A pending hideLoading replays after any earlier showLoading, so the final replayed state
        // is the later of the two.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (CalculateFeesView v : views)
        {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CalculateFeesView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalculateFeesView view)
        {
            view.hideLoading();
        }
    }

}
