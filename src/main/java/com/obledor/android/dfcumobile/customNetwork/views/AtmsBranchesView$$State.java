/*
 * Buffers AtmsBranchesView calls from a presenter and forwards them to every attached view. Each
 * method wraps its arguments in a dedicated ViewCommand subclass and registers it with
 * viewCommands.beforeApply. If views are attached, it calls the method on each one and then calls
 * afterApply. OneExecutionStateStrategy keeps a command queued between those two calls. So a
 * command issued while no view is attached stays pending until a view attaches and receives it
 * through apply, after which the command is dropped.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAtmsBranches;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AtmsBranchesView$$State extends MvpViewState<AtmsBranchesView> implements AtmsBranchesView
{

    @Override
    public void onAtmsBranchesSuccess(ResponseAtmsBranches response)
    {
        // The ResponseAtmsBranches reference is kept as given, so a replayed view sees whatever
        // state that object holds at replay time.
        OnAtmsBranchesSuccessCommand onAtmsBranchesSuccessCommand = new OnAtmsBranchesSuccessCommand(response);
        // Registering first is what lets a result produced while the view is detached reach the
        // view that attaches next.
        viewCommands.beforeApply(onAtmsBranchesSuccessCommand);

        // The early return leaves the command in the queue, because only afterApply removes it.
        if (hasNotView())
        {
            return;
        }

        // Calls go to each attached view in turn, with the argument passed as is.
        for (AtmsBranchesView v : views)
        {
            v.onAtmsBranchesSuccess(response);
        }

        // Dequeues the command after direct delivery, so attaching later does not replay a result
        // that has already been shown.
        viewCommands.afterApply(onAtmsBranchesSuccessCommand);
    }

    /**
     * Stores one onAtmsBranchesSuccess argument for replay; apply makes the same call the live
     * path makes.
     */
    public class OnAtmsBranchesSuccessCommand extends ViewCommand<AtmsBranchesView>
    {
        public final ResponseAtmsBranches response;

        OnAtmsBranchesSuccessCommand(ResponseAtmsBranches response)
        {
            // The tag and strategy here agree with the OneExecutionStateStrategy annotation on
            // AtmsBranchesView.
            super("onAtmsBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AtmsBranchesView view)
        {
            view.onAtmsBranchesSuccess(response);
        }
    }

    @Override
    public void onAtmsBranchesFailed(String message, ErrorObj errors)
    {
        // The failure path mirrors success: it queues first, then returns with the command still
        // pending if no view is attached, otherwise it delivers and clears.
        OnAtmsBranchesFailedCommand onAtmsBranchesFailedCommand = new OnAtmsBranchesFailedCommand(message, errors);
        viewCommands.beforeApply(onAtmsBranchesFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (AtmsBranchesView v : views)
        {
            v.onAtmsBranchesFailed(message, errors);
        }

        viewCommands.afterApply(onAtmsBranchesFailedCommand);
    }

    /**
     * Keeps the message and ErrorObj together; a null for either is stored and replayed unchanged.
     */
    public class OnAtmsBranchesFailedCommand extends ViewCommand<AtmsBranchesView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAtmsBranchesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onAtmsBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AtmsBranchesView view)
        {
            view.onAtmsBranchesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading()
    {
        // A showLoading issued while no view is attached is replayed on attach, so the view still
        // shows loading for a request already in progress.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (AtmsBranchesView v : views)
        {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AtmsBranchesView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AtmsBranchesView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        // The queue keeps call order, so a pending hideLoading replays after its showLoading, and
        // the view is not left in a loading state.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (AtmsBranchesView v : views)
        {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AtmsBranchesView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AtmsBranchesView view)
        {
            view.hideLoading();
        }
    }

}
