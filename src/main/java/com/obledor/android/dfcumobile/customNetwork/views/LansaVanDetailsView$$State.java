/*
 * Stands between a presenter and any attached LansaVanDetailsView instances by turning each of the
 * four view calls into a command object that is queued in viewCommands before it is forwarded.
 * Every public method follows the same order: build the command, pass it to beforeApply, return if
 * no view is attached, call the same method on each attached view, then pass the command to
 * afterApply. Under OneExecutionStateStrategy, a command issued while no view is attached stays
 * queued and is applied when a view attaches. A command that was delivered directly is dropped by
 * afterApply, so each result reaches the screen once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LansaVanDetailsView$$State extends MvpViewState<LansaVanDetailsView> implements LansaVanDetailsView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply has to run before the hasNotView check. If it ran after, a hide issued while
        // the screen is detached would be lost instead of being held for the next attach.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (LansaVanDetailsView view : views)
        {
            view.hideLoading();
        }

        // This is reached only when views were present. It removes the command from the queue, so
        // a later attach does not hide the loading state a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onLansaVanDetailsFailed(String errorMessage, ErrorObj errorCode)
    {
        // Both arguments are captured now because a queued failure may be applied long after this
        // call has returned.
        OnLansaVanDetailsFailedCommand onLansaVanDetailsFailedCommand = new OnLansaVanDetailsFailedCommand(errorMessage, errorCode);
        viewCommands.beforeApply(onLansaVanDetailsFailedCommand);

        if (hasNotView())
            return;

        for (LansaVanDetailsView view : views)
        {
            view.onLansaVanDetailsFailed(errorMessage, errorCode);
        }

        viewCommands.afterApply(onLansaVanDetailsFailedCommand);
    }

    @Override
    public void onLansaVanDetailsSuccess(ResponseLansaVanDetails response)
    {
        OnLansaVanDetailsSuccessCommand onLansaVanDetailsSuccessCommand = new OnLansaVanDetailsSuccessCommand(response);
        viewCommands.beforeApply(onLansaVanDetailsSuccessCommand);

        if (hasNotView())
            return;

        for (LansaVanDetailsView view : views)
        {
            view.onLansaVanDetailsSuccess(response);
        }

        viewCommands.afterApply(onLansaVanDetailsSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (LansaVanDetailsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<LansaVanDetailsView>
    {
        HideLoadingCommand()
        {
            // The string is the command's tag, and the strategy class decides how it is queued and
            // removed. Both are fixed for each method and must stay in step with the interface's
            // annotation.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LansaVanDetailsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    public class OnLansaVanDetailsFailedCommand extends ViewCommand<LansaVanDetailsView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * The errorCode parameter is stored under the name errorObj, and apply passes it back as
         * the second argument.
         */
        OnLansaVanDetailsFailedCommand(String errorMessage, ErrorObj errorCode)
        {
            super("onLansaVanDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorCode;
        }

        @Override
        public void apply(LansaVanDetailsView mvpView)
        {
            mvpView.onLansaVanDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnLansaVanDetailsSuccessCommand extends ViewCommand<LansaVanDetailsView>
    {
        public final ResponseLansaVanDetails response;

        OnLansaVanDetailsSuccessCommand(ResponseLansaVanDetails response)
        {
            super("onLansaVanDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LansaVanDetailsView mvpView)
        {
            mvpView.onLansaVanDetailsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LansaVanDetailsView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LansaVanDetailsView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
