/*
 * Stands between a presenter and the UedclPaymentView screens it drives: each interface call
 * becomes a command object that is recorded in viewCommands, forwarded to every view in views, and
 * then reported back with afterApply. Because every command uses OneExecutionStateStrategy, a call
 * made while no view is attached stays queued and is applied once when a view attaches. A call
 * that did reach the views leaves the queue straight away. Each method keeps the order
 * beforeApply, hasNotView check, loop, afterApply.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Has no fields of its own; the views set and the viewCommands queue come from MvpViewState.
 */
public class UedclPaymentView$$State extends MvpViewState<UedclPaymentView> implements UedclPaymentView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Recording the command before the view check lets a call made with no attached view
        // survive until one attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method returns here and skips afterApply, so the command stays
        // queued.
        if (hasNotView()) return;

        for (UedclPaymentView view : views) {
            view.hideLoading();
        }

        // This removes the delivered command again, so a view attached later does not get
        // hideLoading a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }



    @Override
    public void onGenericItemFailed(String errorMsg, ErrorObj err) {
        OnGenericItemFailedCommand onGenericItemFailedCommand
                = new OnGenericItemFailedCommand(errorMsg, err);
        // The message and ErrorObj are kept on the command so that a replay delivers the same
        // pair.
        viewCommands.beforeApply(onGenericItemFailedCommand);

        if (hasNotView()) return;

        for (UedclPaymentView view : views) {
            view.onGenericItemFailed(errorMsg, err);
        }

        viewCommands.afterApply(onGenericItemFailedCommand);
    }

    @Override
    public void onGetPaymentTypeSuccess(ResponseGenericItem response) {
        OnGetPaymentTypeSuccessCommand onGetPaymentTypeSuccessCommand
                = new OnGetPaymentTypeSuccessCommand(response);
        // A success and a failure for the payment type are separate commands, so both can wait in
        // the queue if neither reached a view, and they replay in the order they were called.
        viewCommands.beforeApply(onGetPaymentTypeSuccessCommand);

        if (hasNotView()) return;

        for (UedclPaymentView view : views) {
            view.onGetPaymentTypeSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentTypeSuccessCommand);
    }

    @Override
    public void onUedclPaymentFailed(String errorMsg, ErrorObj err) {
        OnUedclPaymentFailedCommand command
                = new OnUedclPaymentFailedCommand(errorMsg, err);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UedclPaymentView view : views) {
            view.onUedclPaymentFailed(errorMsg, err);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUedclPaymentSuccess(ResponseUedclPayment response) {
        OnUedclPaymentSuccessCommand command
                = new OnUedclPaymentSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UedclPaymentView view : views) {
            view.onUedclPaymentSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (UedclPaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The queue calls apply during replay; the tag passed to super names the view method, and the
     * strategy class sets how long the command stays queued.
     */
    public class HideLoadingCommand extends ViewCommand<UedclPaymentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UedclPaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGenericItemFailedCommand extends ViewCommand<UedclPaymentView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UedclPaymentView mvpView) {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPaymentTypeSuccessCommand extends ViewCommand<UedclPaymentView> {
        /**
         * Final, so the response replayed is the same reference that was passed in when the call
         * was made.
         */
        public final ResponseGenericItem response;

        OnGetPaymentTypeSuccessCommand(ResponseGenericItem response) {
            super("onGetPaymentTypeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UedclPaymentView mvpView) {
            mvpView.onGetPaymentTypeSuccess(response);
        }
    }

    public class OnUedclPaymentFailedCommand extends ViewCommand<UedclPaymentView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnUedclPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUedclPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UedclPaymentView mvpView) {
            mvpView.onUedclPaymentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Same shape as the other result commands: one final field, read back by apply.
     */
    public class OnUedclPaymentSuccessCommand extends ViewCommand<UedclPaymentView> {
        public final ResponseUedclPayment responseUedclPayment;

        OnUedclPaymentSuccessCommand(ResponseUedclPayment responseUedclPayment) {
            super("onUedclPaymentSuccess", OneExecutionStateStrategy.class);
            this.responseUedclPayment = responseUedclPayment;
        }

        @Override
        public void apply(UedclPaymentView mvpView) {
            mvpView.onUedclPaymentSuccess(responseUedclPayment);
        }
    }

    /**
     * Carries no payload; replaying it only calls showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<UedclPaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UedclPaymentView mvpView) {
            mvpView.showLoading();
        }
    }
}
