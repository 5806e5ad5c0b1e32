/*
 * Relays each LetterOfGuaranteeView callback to the attached views through Moxy's command queue,
 * holding calls made while none is attached. Every method builds a command carrying its arguments
 * and records it. It returns early when hasNotView() is true; otherwise it calls the same method
 * on each attached view and finally removes the command with afterApply. The four lookup callbacks
 * each carry one ResponseGenericItem, the two failure callbacks a tag and an ErrorObj, and
 * onLetterOfGuaranteeSuccess a TransferResult. Inner command classes hold those arguments so apply
 * can repeat the call on a view attached later.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Same queueing as IxroTraView$$State: record the command, deliver it to every attached
 * view if there are any, then let OneExecutionStateStrategy drop it. A call made while detached
 * waits in the queue until a view attaches, then runs exactly once.
 */
public class LetterOfGuaranteeView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> implements com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView
{

    @Override
    public void showLoading()
    {
        // A fresh command is made for each call; two showLoading calls while detached become two
        // queue entries, and both run on attach.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Must run before the hasNotView check, otherwise a call with no view attached would leave
        // nothing to replay.
        viewCommands.beforeApply(showLoadingCommand);

        // Returning here skips afterApply, so the command is kept and ShowLoadingCommand.apply
        // delivers it on the next attach.
        if (hasNotView()) {
            return;
        }

        // Direct delivery to each attached view; the command's apply is not used on this path.
        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.showLoading();
        }

        // Reached only after every view returned normally; an exception from a view leaves the
        // command queued.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading()
    {
        // Mirrors showLoading; with no view attached, a showLoading followed by a hideLoading
        // queues both, and the view sees show then hide on attach.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onLetterOfGuaranteeFailed( String tag,  com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
    {
        // tag and errorable are stored into errorMessage and errorObj, in that order, and apply
        // passes them back in the same order.
        OnLetterOfGuaranteeFailedCommand onLetterOfGuaranteeFailedCommand = new OnLetterOfGuaranteeFailedCommand(tag, errorable);
        viewCommands.beforeApply(onLetterOfGuaranteeFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.onLetterOfGuaranteeFailed(tag, errorable);
        }

        viewCommands.afterApply(onLetterOfGuaranteeFailedCommand);
    }

    @Override
    public void onLetterOfGuaranteeSuccess( results.TransferResult transactionOutput)
    {
        // Keeps the TransferResult reference as given; the queued command holds it until a view
        // attaches, or only for the length of the loop when one already is.
        OnLetterOfGuaranteeSuccessCommand onLetterOfGuaranteeSuccessCommand = new OnLetterOfGuaranteeSuccessCommand(transactionOutput);
        viewCommands.beforeApply(onLetterOfGuaranteeSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.onLetterOfGuaranteeSuccess(transactionOutput);
        }

        viewCommands.afterApply(onLetterOfGuaranteeSuccessCommand);
    }

    @Override
    public void onGenericItemFailed( String tag,  com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
    {
        // Separate from onLetterOfGuaranteeFailed, with its own command and tag, so a generic-item
        // failure and a guarantee failure queued together both replay.
        OnGenericItemFailedCommand onGenericItemFailedCommand = new OnGenericItemFailedCommand(tag, errorable);
        viewCommands.beforeApply(onGenericItemFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.onGenericItemFailed(tag, errorable);
        }

        viewCommands.afterApply(onGenericItemFailedCommand);
    }

    @Override
    public void onGetGuaranteeDeliveryMethodSuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        // Each lookup result gets its own command class, so results for delivery method, issuing
        // bank, security and type queued while detached replay as separate calls in arrival order.
        OnGetGuaranteeDeliveryMethodSuccessCommand onGetGuaranteeDeliveryMethodSuccessCommand = new OnGetGuaranteeDeliveryMethodSuccessCommand(response);
        viewCommands.beforeApply(onGetGuaranteeDeliveryMethodSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.onGetGuaranteeDeliveryMethodSuccess(response);
        }

        viewCommands.afterApply(onGetGuaranteeDeliveryMethodSuccessCommand);
    }

    @Override
    public void onGetGuaranteeIssuingBankSuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        // There is no null check on response; whatever was passed, null included, is stored and
        // forwarded unchanged.
        OnGetGuaranteeIssuingBankSuccessCommand onGetGuaranteeIssuingBankSuccessCommand = new OnGetGuaranteeIssuingBankSuccessCommand(response);
        viewCommands.beforeApply(onGetGuaranteeIssuingBankSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.onGetGuaranteeIssuingBankSuccess(response);
        }

        viewCommands.afterApply(onGetGuaranteeIssuingBankSuccessCommand);
    }

    @Override
    public void onGetGuaranteeSecuritySuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        // If this is called while a view is attached, the command sits in the queue only between
        // beforeApply and afterApply.
        OnGetGuaranteeSecuritySuccessCommand onGetGuaranteeSecuritySuccessCommand = new OnGetGuaranteeSecuritySuccessCommand(response);
        viewCommands.beforeApply(onGetGuaranteeSecuritySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.onGetGuaranteeSecuritySuccess(response);
        }

        viewCommands.afterApply(onGetGuaranteeSecuritySuccessCommand);
    }

    @Override
    public void onGetGuaranteeTypeSuccess( com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
    {
        // Same flow for the guarantee type result; the view receives it directly when attached, or
        // from the queue on its next attach.
        OnGetGuaranteeTypeSuccessCommand onGetGuaranteeTypeSuccessCommand = new OnGetGuaranteeTypeSuccessCommand(response);
        viewCommands.beforeApply(onGetGuaranteeTypeSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView view : views) {
            view.onGetGuaranteeTypeSuccess(response);
        }

        viewCommands.afterApply(onGetGuaranteeTypeSuccessCommand);
    }

    /**
     * Each command hands its callback name and OneExecutionStateStrategy to ViewCommand; that
     * strategy drops the command once it has been applied.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            // Run by the queue on replay; the live path in showLoading calls the view itself.
            mvpView.showLoading();
        }
    }public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            mvpView.hideLoading();
        }
    }public class OnLetterOfGuaranteeFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        /**
         * Receives the tag argument; both fields are final and public, fixed at construction.
         */
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnLetterOfGuaranteeFailedCommand(String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
        {
            super("onLetterOfGuaranteeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = tag;
            this.errorObj = errorable;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            mvpView.onLetterOfGuaranteeFailed(errorMessage, errorObj);
        }
    }public class OnLetterOfGuaranteeSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        /**
         * Held until replay; apply passes this same reference to the view.
         */
        public final results.TransferResult transactionOutput;


        OnLetterOfGuaranteeSuccessCommand(results.TransferResult transactionOutput)
        {
            super("onLetterOfGuaranteeSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            mvpView.onLetterOfGuaranteeSuccess(transactionOutput);
        }
    }public class OnGenericItemFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnGenericItemFailedCommand(String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorable)
        {
            // This tag is the same as the one used by the IxroTraView state's command of the same
            // name, but the classes are distinct and belong to different state objects.
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = tag;
            this.errorObj = errorable;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }public class OnGetGuaranteeDeliveryMethodSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetGuaranteeDeliveryMethodSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            // apply, not this tag, selects the view method invoked on replay.
            super("onGetGuaranteeDeliveryMethodSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            mvpView.onGetGuaranteeDeliveryMethodSuccess(response);
        }
    }public class OnGetGuaranteeIssuingBankSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetGuaranteeIssuingBankSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetGuaranteeIssuingBankSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            // Replays onGetGuaranteeIssuingBankSuccess with the response captured when the call
            // was made.
            mvpView.onGetGuaranteeIssuingBankSuccess(response);
        }
    }public class OnGetGuaranteeSecuritySuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetGuaranteeSecuritySuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            // Tag and strategy are the same for every instance; only the response differs between
            // queued security results.
            super("onGetGuaranteeSecuritySuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            mvpView.onGetGuaranteeSecuritySuccess(response);
        }
    }public class OnGetGuaranteeTypeSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView> {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response;


        OnGetGuaranteeTypeSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem response)
        {
            super("onGetGuaranteeTypeSuccess", OneExecutionStateStrategy.class);
            // Set once; a later onGetGuaranteeTypeSuccess call creates a new command rather than
            // updating this one.
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView mvpView)
        {
            // After this runs during replay, OneExecutionStateStrategy removes the command so it
            // is not delivered again.
            mvpView.onGetGuaranteeTypeSuccess(response);
        }
    }
}
