/*
 * Buffers and forwards the Payway customer-validation callbacks as a Moxy view state. Every method
 * follows one order: build a command from its arguments, hand it to viewCommands, return early if
 * no view is attached, otherwise call each attached view and then call afterApply. Because every
 * command uses the one-execution strategy, an outcome raised while no view is attached is kept and
 * applied once when one attaches. An outcome already shown live is discarded from the queue. The
 * command classes only capture arguments, and their apply methods repeat the call on a single
 * view.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaywayValidateCustomerView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView> implements com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView
{

    /**
     * Argument-free command, so replay depends only on the view passed to apply.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand command = new HideLoadingCommand();
        // This must run before hasNotView so the queue holds the call even when it cannot be
        // delivered now.
        viewCommands.beforeApply(command);

        // The early return leaves the command in the queue, because afterApply is what removes it.
        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Captures a failed validation for replay. The constructor stores the caller's tag under
     * errorMessage, and apply passes it back as the first argument unchanged.
     */
    public class OnPaywayValidateCustomerFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView>
    {
        public final java.lang.String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnPaywayValidateCustomerFailedCommand(java.lang.String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onPaywayValidateCustomerFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView mvpView)
        {
            mvpView.onPaywayValidateCustomerFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onPaywayValidateCustomerFailed(java.lang.String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        OnPaywayValidateCustomerFailedCommand command = new OnPaywayValidateCustomerFailedCommand(tag, errorObj);
        // A failure and a success issued while detached are separate queue entries, so both may be
        // applied when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView view : views)
        {
            view.onPaywayValidateCustomerFailed(tag, errorObj);
        }

        // Clears the delivered failure so a later-attached view is not told about it again.
        viewCommands.afterApply(command);
    }

    public class OnPaywayValidateCustomerSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView>
    {
        /**
         * Final reference to the validation response. apply passes this same object to the view,
         * without copying it.
         */
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer response;


        OnPaywayValidateCustomerSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer response)
        {
            super("onPaywayValidateCustomerSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView mvpView)
        {
            mvpView.onPaywayValidateCustomerSuccess(response);
        }
    }

    @Override
    public void onPaywayValidateCustomerSuccess(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer output)
    {
        OnPaywayValidateCustomerSuccessCommand command = new OnPaywayValidateCustomerSuccessCommand(output);
        // Recorded even when no view is attached, so a validation result that arrives during a
        // detached period still reaches the next view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView view : views)
        {
            view.onPaywayValidateCustomerSuccess(output);
        }

        // Runs only when the loop has delivered to at least one live view.
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView>
    {
        ShowLoadingCommand()
        {
            // Tag and strategy match the other commands: the entry is kept until it has been
            // applied once.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView mvpView)
        {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }
}
