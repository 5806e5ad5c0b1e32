/*
 * Replays PendingOperationsMvpView's show and hide loading calls through Moxy's view-state queue.
 * Each public method wraps its call in a command, hands it to viewCommands, forwards the call to
 * every attached view, and then lets the strategy drop it. With OneExecutionStateStrategy a
 * command stays queued only while no view is attached, and it is delivered once to the next view
 * that attaches.
 */
package com.obledor.android.core.features.views.pendingOperations;

import pendingoperations.PendingOperationsMvpView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PendingOperationsView$$State extends MvpViewState<PendingOperationsMvpView> implements PendingOperationsMvpView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued before the view check, so a call made while no view is attached is kept for
        // later.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (PendingOperationsMvpView view : views)
        {
            view.hideLoading();
        }

        // Reached only when views were present; it removes the command so views attaching later do
        // not get it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<PendingOperationsMvpView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingOperationsMvpView mvpView)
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

        for (PendingOperationsMvpView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<PendingOperationsMvpView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingOperationsMvpView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
