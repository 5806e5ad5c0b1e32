/*
 * Relays each IxroTraView callback through a Moxy command queue, so calls made while no view is
 * attached are held and calls made while views are attached reach them at once. Every method wraps
 * its arguments in a matching inner command and records it with viewCommands.beforeApply. It
 * returns if hasNotView() is true; otherwise it calls the same method on each attached view and
 * then calls viewCommands.afterApply. OneExecutionStateStrategy appends a command on beforeApply
 * and removes it on afterApply, so only undelivered commands stay queued. The inner classes let
 * the queue replay a stored call through apply on a view that attaches later.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the IxroTraView a presenter talks to; views and viewCommands come from MvpViewState,
 * which adds a view to views on attach and replays queued commands into it.
 */
public class IxroTraView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> implements com.obledor.android.dfcumobile.customNetwork.views.IxroTraView
{

    @Override
    public void showLoading()
    {
        // A new command object is made per call and never reused, so calls queued while detached
        // are separate entries; for example showLoading, onGetInsuranceSuccess, hideLoading made
        // with no view attached leave three commands that replay in that order.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Recording must happen before the view check: if it came after the early return, a call
        // made with no view attached would be lost instead of waiting for replay.
        viewCommands.beforeApply(showLoadingCommand);

        // With no attached view the method returns without afterApply, which is what leaves the
        // command in the queue; the later replay through ShowLoadingCommand.apply is then the only
        // delivery.
        if (hasNotView()) {
            return;
        }

        // Views are called directly here rather than through the command's apply; apply is left
        // for the queue to call when it replays the stored command.
        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.showLoading();
        }

        // Removes the command now that every attached view has seen it; if a view throws inside
        // the loop, this line is not reached and the command stays queued for the next attach.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading()
    {
        // Same record, check, deliver, remove sequence as showLoading; the two loading commands
        // are independent entries, so a pending showLoading is not cancelled when hideLoading
        // arrives, and both replay in call order.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onIxroTraFailed( String tag,  com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
    {
        // The tag argument ends up in the command's errorMessage field, and apply passes it back
        // as the first argument, so replay gives the view the same tag and error object as a
        // direct call.
        OnIxroTraFailedCommand onIxroTraFailedCommand = new OnIxroTraFailedCommand(tag, errorable);
        viewCommands.beforeApply(onIxroTraFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onIxroTraFailed(tag, errorable);
        }

        viewCommands.afterApply(onIxroTraFailedCommand);
    }

    @Override
    public void onIxroTraSuccess( results.TransferResult transactionOutput)
    {
        // The TransferResult reference is stored as given, so any change made to that object
        // before a detached call is replayed shows up in what the view receives.
        OnIxroTraSuccessCommand onIxroTraSuccessCommand = new OnIxroTraSuccessCommand(transactionOutput);
        viewCommands.beforeApply(onIxroTraSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onIxroTraSuccess(transactionOutput);
        }

        viewCommands.afterApply(onIxroTraSuccessCommand);
    }

    @Override
    public void onGenericItemFailed( String tag,  com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
    {
        // Null tag or errorable are stored and passed on unchanged; nothing here checks the
        // arguments, so handling of null is left to the view.
        OnGenericItemFailedCommand onGenericItemFailedCommand = new OnGenericItemFailedCommand(tag, errorable);
        viewCommands.beforeApply(onGenericItemFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGenericItemFailed(tag, errorable);
        }

        viewCommands.afterApply(onGenericItemFailedCommand);
    }

    @Override
    public void onGetConfirmationSuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        // The lookup results from here on all take a ResponseGenericItem and differ only in which
        // view method they call and which tag their command carries, so a queued confirmation
        // result and a queued insurance result remain distinct entries.
        OnGetConfirmationSuccessCommand onGetConfirmationSuccessCommand = new OnGetConfirmationSuccessCommand(response);
        viewCommands.beforeApply(onGetConfirmationSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGetConfirmationSuccess(response);
        }

        viewCommands.afterApply(onGetConfirmationSuccessCommand);
    }

    @Override
    public void onGetConveyedBySuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        // Calling this twice while detached queues two commands, and the view receives both on
        // attach rather than only the newer one, since OneExecutionStateStrategy does not replace
        // earlier entries.
        OnGetConveyedBySuccessCommand onGetConveyedBySuccessCommand = new OnGetConveyedBySuccessCommand(response);
        viewCommands.beforeApply(onGetConveyedBySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGetConveyedBySuccess(response);
        }

        viewCommands.afterApply(onGetConveyedBySuccessCommand);
    }

    @Override
    public void onGetAvailableAtDraftBySuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        // The response stays referenced by OnGetAvailableAtDraftBySuccessCommand for as long as no
        // view is attached to receive it.
        OnGetAvailableAtDraftBySuccessCommand onGetAvailableAtDraftBySuccessCommand = new OnGetAvailableAtDraftBySuccessCommand(response);
        viewCommands.beforeApply(onGetAvailableAtDraftBySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGetAvailableAtDraftBySuccess(response);
        }

        viewCommands.afterApply(onGetAvailableAtDraftBySuccessCommand);
    }

    @Override
    public void onGetGoodToBeSentBySuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        OnGetGoodToBeSentBySuccessCommand onGetGoodToBeSentBySuccessCommand = new OnGetGoodToBeSentBySuccessCommand(response);
        viewCommands.beforeApply(onGetGoodToBeSentBySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGetGoodToBeSentBySuccess(response);
        }

        viewCommands.afterApply(onGetGoodToBeSentBySuccessCommand);
    }

    @Override
    public void onGetInsuranceSuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        OnGetInsuranceSuccessCommand onGetInsuranceSuccessCommand = new OnGetInsuranceSuccessCommand(response);
        // beforeApply here and afterApply below bracket the delivery; with a view attached, the
        // command is in the queue only while the loop runs.
        viewCommands.beforeApply(onGetInsuranceSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGetInsuranceSuccess(response);
        }

        viewCommands.afterApply(onGetInsuranceSuccessCommand);
    }

    @Override
    public void onGetDaysFromSuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        OnGetDaysFromSuccessCommand onGetDaysFromSuccessCommand = new OnGetDaysFromSuccessCommand(response);
        viewCommands.beforeApply(onGetDaysFromSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGetDaysFromSuccess(response);
        }

        viewCommands.afterApply(onGetDaysFromSuccessCommand);
    }

    @Override
    public void onGetCreditSecuritySuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        OnGetCreditSecuritySuccessCommand onGetCreditSecuritySuccessCommand = new OnGetCreditSecuritySuccessCommand(response);
        viewCommands.beforeApply(onGetCreditSecuritySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView view : views) {
            view.onGetCreditSecuritySuccess(response);
        }

        viewCommands.afterApply(onGetCreditSecuritySuccessCommand);
    }

    /**
     * Each inner command passes its callback name as the tag and OneExecutionStateStrategy as the
     * strategy to ViewCommand; the strategy is what drops the command once it has been applied.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            // Invoked by the queue when replaying to a view that attaches after the call was made,
            // giving the view the same call it would have got directly.
            mvpView.showLoading();
        }
    }public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.hideLoading();
        }
    }public class OnIxroTraFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        /**
         * Holds the value passed as tag; both fields are final, so the values seen on replay are
         * the ones captured at call time.
         */
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnIxroTraFailedCommand(String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
        {
            super("onIxroTraFailed", OneExecutionStateStrategy.class);
            this.errorMessage = tag;
            this.errorObj = errorable;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onIxroTraFailed(errorMessage, errorObj);
        }
    }public class OnIxroTraSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        /**
         * Captured for replay; apply hands this exact reference to the view.
         */
        public final results.TransferResult transactionOutput;


        OnIxroTraSuccessCommand(results.TransferResult transactionOutput)
        {
            super("onIxroTraSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onIxroTraSuccess(transactionOutput);
        }
    }public class OnGenericItemFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        /**
         * Same layout as OnIxroTraFailedCommand: errorMessage receives the tag and errorObj the
         * error, matching the parameter order of onGenericItemFailed.
         */
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnGenericItemFailedCommand(String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
        {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = tag;
            this.errorObj = errorable;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }public class OnGetConfirmationSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        /**
         * The response is fixed at construction and never reassigned, so a replay delivers exactly
         * what was passed when the call was queued.
         */
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetConfirmationSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetConfirmationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onGetConfirmationSuccess(response);
        }
    }public class OnGetConveyedBySuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetConveyedBySuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            // apply, not this tag string, decides which view method runs on replay; here it calls
            // onGetConveyedBySuccess.
            super("onGetConveyedBySuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onGetConveyedBySuccess(response);
        }
    }public class OnGetAvailableAtDraftBySuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetAvailableAtDraftBySuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetAvailableAtDraftBySuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onGetAvailableAtDraftBySuccess(response);
        }
    }public class OnGetGoodToBeSentBySuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetGoodToBeSentBySuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetGoodToBeSentBySuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onGetGoodToBeSentBySuccess(response);
        }
    }public class OnGetInsuranceSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetInsuranceSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetInsuranceSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            // Replay calls the same method the direct path in onGetInsuranceSuccess calls, so the
            // view receives the same call whether the result came live or from the queue.
            mvpView.onGetInsuranceSuccess(response);
        }
    }public class OnGetDaysFromSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetDaysFromSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetDaysFromSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            mvpView.onGetDaysFromSuccess(response);
        }
    }public class OnGetCreditSecuritySuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.IxroTraView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetCreditSecuritySuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetCreditSecuritySuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.IxroTraView mvpView)
        {
            // Like the others, this command is removed from the queue by OneExecutionStateStrategy
            // after apply runs during replay.
            mvpView.onGetCreditSecuritySuccess(response);
        }
    }
}
