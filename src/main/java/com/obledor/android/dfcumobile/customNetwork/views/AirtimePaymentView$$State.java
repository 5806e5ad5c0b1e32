/*
 * Stands between a presenter and its AirtimePaymentView instances, turning each call into a queued
 * ViewCommand before passing it to whatever views are attached. Each method builds its command,
 * passes it to viewCommands.beforeApply, and forwards the call when views exist. It then calls
 * afterApply, which under OneExecutionStateStrategy takes the command back off the queue. A
 * payment result or loading change issued while the view is detached therefore waits in the queue
 * and is delivered once, through the command's apply, when a view next attaches.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAirtimePayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AirtimePaymentView$$State extends MvpViewState<AirtimePaymentView> implements AirtimePaymentView
{

    @Override
    public void onAirtimePaymentSuccess(ResponseAirtimePayment responseAirtimePayment)
    {
        // The constructor captures the responseAirtimePayment reference itself, so replay hands
        // over the same object the presenter passed, not a copy made here.
        OnAirtimePaymentSuccessCommand onAirtimePaymentSuccessCommand = new OnAirtimePaymentSuccessCommand(responseAirtimePayment);
        // This must precede the hasNotView check. Otherwise a payment outcome reported during
        // detachment would never reach the screen.
        viewCommands.beforeApply(onAirtimePaymentSuccessCommand);

        // With no view, the command is left queued on purpose, because afterApply below is the
        // only step here that removes it.
        if (hasNotView())
        {
            return;
        }

        // Each attached view is called directly with the live argument; the queued command is used
        // only for later replay.
        for (AirtimePaymentView v : views)
        {
            v.onAirtimePaymentSuccess(responseAirtimePayment);
        }

        // Once every current view has been called, this clears the command so that the payment
        // result is not shown again on the next attach.
        viewCommands.afterApply(onAirtimePaymentSuccessCommand);
    }

    /**
     * Snapshot of one onAirtimePaymentSuccess call; apply is what a restored view receives in
     * place of the direct call.
     */
    public class OnAirtimePaymentSuccessCommand extends ViewCommand<AirtimePaymentView>
    {
        public final ResponseAirtimePayment responseAirtimePayment;

        OnAirtimePaymentSuccessCommand(ResponseAirtimePayment responseAirtimePayment)
        {
            // Tagged with the method name and OneExecutionStateStrategy, in line with the
            // annotation on AirtimePaymentView.
            super("onAirtimePaymentSuccess", OneExecutionStateStrategy.class);
            this.responseAirtimePayment = responseAirtimePayment;
        }

        @Override
        public void apply(AirtimePaymentView view)
        {
            view.onAirtimePaymentSuccess(responseAirtimePayment);
        }
    }

    @Override
    public void onAirtimePaymentFailed(String message, ErrorObj errors)
    {
        // Failure follows the same order; the message and the ErrorObj travel together in one
        // command so that replay keeps them paired.
        OnAirtimePaymentFailedCommand onAirtimePaymentFailedCommand = new OnAirtimePaymentFailedCommand(message, errors);
        viewCommands.beforeApply(onAirtimePaymentFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (AirtimePaymentView v : views)
        {
            v.onAirtimePaymentFailed(message, errors);
        }

        viewCommands.afterApply(onAirtimePaymentFailedCommand);
    }

    /**
     * errorMessage and errorObj mirror the message and errors parameters, and apply passes them in
     * that order.
     */
    public class OnAirtimePaymentFailedCommand extends ViewCommand<AirtimePaymentView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAirtimePaymentFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onAirtimePaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AirtimePaymentView view)
        {
            view.onAirtimePaymentFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading()
    {
        // Without arguments each ShowLoadingCommand carries nothing but its tag, yet every call
        // still queues a separate command while no view is attached.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (AirtimePaymentView v : views)
        {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AirtimePaymentView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AirtimePaymentView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        // If both loading commands are pending, replay runs them in call order, so the view ends
        // in the state of the later call.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (AirtimePaymentView v : views)
        {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AirtimePaymentView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AirtimePaymentView view)
        {
            view.hideLoading();
        }
    }

}
