/*
 * Holds and forwards the Payway service-provider-details callbacks for a Moxy view state. Each
 * interface method wraps its arguments in a ViewCommand, records it in viewCommands, and then
 * calls the same method directly on every attached view. All four commands use the one-execution
 * strategy. A call delivered live is removed from the queue afterwards. A call made while no view
 * is attached stays queued and is applied once through the command's apply when a view attaches.
 * The methods share only the inherited views set and the viewCommands queue.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaywayServiceProviderDetailsView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView> implements com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView
{

    /**
     * Queued form of hideLoading. It carries no arguments, so replaying it just calls hideLoading
     * on whichever view is passed to apply.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView>
    {
        HideLoadingCommand()
        {
            // The string is the command's tag inside the queue, and OneExecutionStateStrategy
            // keeps the entry only until it has been applied once.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand command = new HideLoadingCommand();
        // The command is recorded before the view check so that a call made with no attached view
        // survives for replay. Moving this below the early return would silently drop such calls.
        viewCommands.beforeApply(command);

        // With no view attached the method returns here and skips afterApply, so the command stays
        // queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        // Live views get the call directly rather than through the command, so the live path and
        // the replay path end in the same view method.
        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView view : views)
        {
            view.hideLoading();
        }

        // Reached only after live delivery. Under the one-execution strategy this removes the
        // command, so a view attached later does not get the loading change a second time.
        viewCommands.afterApply(command);
    }

    public class OnPaywayServiceProviderDetailsFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView>
    {
        /**
         * Holds the first argument of onPaywayServiceProviderDetailsFailed, called tag at the call
         * site, and passes it back in the same position on replay. Both fields are final, so a
         * queued failure replays the references captured at call time.
         */
        public final java.lang.String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnPaywayServiceProviderDetailsFailedCommand(java.lang.String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onPaywayServiceProviderDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView mvpView)
        {
            mvpView.onPaywayServiceProviderDetailsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onPaywayServiceProviderDetailsFailed(java.lang.String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        // Only references are captured. If the caller changes a mutable errorObj before a queued
        // command is applied, the view sees the changed object.
        OnPaywayServiceProviderDetailsFailedCommand command = new OnPaywayServiceProviderDetailsFailedCommand(tag, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView view : views)
        {
            view.onPaywayServiceProviderDetailsFailed(tag, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnPaywayServiceProviderDetailsSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView>
    {
        /**
         * Keeps the response reference for replay. The live path hands the same object, named
         * output there, straight to each view.
         */
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails response;


        OnPaywayServiceProviderDetailsSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails response)
        {
            super("onPaywayServiceProviderDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView mvpView)
        {
            mvpView.onPaywayServiceProviderDetailsSuccess(response);
        }
    }

    @Override
    public void onPaywayServiceProviderDetailsSuccess(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails output)
    {
        OnPaywayServiceProviderDetailsSuccessCommand command = new OnPaywayServiceProviderDetailsSuccessCommand(output);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView view : views)
        {
            view.onPaywayServiceProviderDetailsSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView>
    {
        ShowLoadingCommand()
        {
            // A queued showLoading is a separate entry from a queued hideLoading, and each is
            // removed only by its own afterApply or replay.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView mvpView)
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

        for(com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }
}
