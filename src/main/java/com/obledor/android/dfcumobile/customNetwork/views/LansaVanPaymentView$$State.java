/*
 * Relays presenter calls to every attached LansaVanPaymentView and records each call as a command
 * in viewCommands, so calls made while the screen is detached are not lost. Each method builds its
 * command, gives it to beforeApply, returns early if no view is attached, invokes the method on
 * each attached view, and finally gives the command to afterApply. OneExecutionStateStrategy keeps
 * an undelivered command queued until a view attaches and removes a delivered one. As a result, a
 * payment outcome or a loading toggle is shown once rather than replayed on every reattach.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LansaVanPaymentView$$State extends MvpViewState<LansaVanPaymentView> implements LansaVanPaymentView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing comes first so that, with no view attached, the early return below still leaves
        // the hide pending for the next attach.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (LansaVanPaymentView view : views)
        {
            view.hideLoading();
        }

        // Reached only after direct delivery. It drops the command so that reattaching the view
        // does not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onLansaVanPaymentFailed(String errorMessage, ErrorObj errorCode)
    {
        // The message and error are copied into final fields so the later apply uses exactly these
        // two values.
        OnLansaVanPaymentFailedCommand onLansaVanPaymentFailedCommand = new OnLansaVanPaymentFailedCommand(errorMessage, errorCode);
        viewCommands.beforeApply(onLansaVanPaymentFailedCommand);

        if (hasNotView())
            return;

        for (LansaVanPaymentView view : views)
        {
            view.onLansaVanPaymentFailed(errorMessage, errorCode);
        }

        viewCommands.afterApply(onLansaVanPaymentFailedCommand);
    }

    @Override
    public void onLansaVanPaymentSuccess(ResponseLansaVanPayment responseLansaVanPayment)
    {
        // The command keeps the same response reference, so a view that attaches later receives
        // the object passed here.
        OnLansaVanPaymentSuccessCommand onLansaVanPaymentSuccessCommand = new OnLansaVanPaymentSuccessCommand(responseLansaVanPayment);
        viewCommands.beforeApply(onLansaVanPaymentSuccessCommand);

        if (hasNotView())
            return;

        for (LansaVanPaymentView view : views)
        {
            view.onLansaVanPaymentSuccess(responseLansaVanPayment);
        }

        // If this were skipped, the success command would stay queued and be delivered again on
        // the next attach.
        viewCommands.afterApply(onLansaVanPaymentSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (LansaVanPaymentView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<LansaVanPaymentView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LansaVanPaymentView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries the failure message and error object so a delayed onLansaVanPaymentFailed reaches the
     * view unchanged.
     */
    public class OnLansaVanPaymentFailedCommand extends ViewCommand<LansaVanPaymentView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnLansaVanPaymentFailedCommand(String errorMessage, ErrorObj errorCode)
        {
            // The tag and strategy class passed here control how the queue treats this command.
            // OneExecutionStateStrategy means it is removed after it runs once.
            super("onLansaVanPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorCode;
        }

        @Override
        public void apply(LansaVanPaymentView mvpView)
        {
            mvpView.onLansaVanPaymentFailed(errorMessage, errorObj);
        }
    }

    public class OnLansaVanPaymentSuccessCommand extends ViewCommand<LansaVanPaymentView>
    {
        public final ResponseLansaVanPayment responseLansaVanPayment;

        OnLansaVanPaymentSuccessCommand(ResponseLansaVanPayment responseLansaVanPayment)
        {
            super("onLansaVanPaymentSuccess", OneExecutionStateStrategy.class);
            this.responseLansaVanPayment = responseLansaVanPayment;
        }

        @Override
        public void apply(LansaVanPaymentView mvpView)
        {
            mvpView.onLansaVanPaymentSuccess(responseLansaVanPayment);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LansaVanPaymentView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LansaVanPaymentView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
