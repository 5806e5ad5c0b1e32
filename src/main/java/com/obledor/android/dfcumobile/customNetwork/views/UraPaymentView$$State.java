/*
 * Forwards each UraPaymentView callback to the attached views and records it as a command, so that
 * a payment result is not lost while the screen is detached. Each public method wraps its
 * arguments in a command object and calls viewCommands.beforeApply. If views holds any view, it
 * calls the matching method on each one and then calls afterApply. Since every command uses
 * OneExecutionStateStrategy, a queued command is delivered exactly once, either straight away or
 * when a view attaches again.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State class for {@link UraPaymentView}.
 */
public class UraPaymentView$$State extends MvpViewState<UraPaymentView> implements UraPaymentView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recording the command first means a hideLoading sent while detached is still applied
        // when a view returns.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, the method stops here and leaves the command in the queue;
        // afterApply is not reached.
        if (hasNotView()) {
            return;
        }

        for (UraPaymentView view : views) {
            view.hideLoading();
        }

        // This removes the command that was just delivered, so it does not reach the same view
        // again on reattach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUraPaymentFailed(String errorMessage, ErrorObj errorObj) {
        OnUraPaymentFailedCommand onUraPaymentFailedCommand = new OnUraPaymentFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onUraPaymentFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UraPaymentView view : views) {
            view.onUraPaymentFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onUraPaymentFailedCommand);
    }

    @Override
    public void onUraPaymentSuccess(ResponseUraPayment responseUraPayment) {
        // The ResponseUraPayment reference is stored in the command, so whatever it holds when
        // replayed is what the view receives.
        OnUraPaymentSuccessCommand onUraPaymentSuccessCommand = new OnUraPaymentSuccessCommand(responseUraPayment);
        viewCommands.beforeApply(onUraPaymentSuccessCommand);

        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, not only the first one.
        for (UraPaymentView view : views) {
            view.onUraPaymentSuccess(responseUraPayment);
        }

        viewCommands.afterApply(onUraPaymentSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UraPaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UraPaymentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UraPaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays onUraPaymentFailed with the message and ErrorObj that were captured when the failure
     * was reported.
     */
    public class OnUraPaymentFailedCommand extends ViewCommand<UraPaymentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUraPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUraPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UraPaymentView mvpView) {
            mvpView.onUraPaymentFailed(errorMessage, errorObj);
        }
    }

    public class OnUraPaymentSuccessCommand extends ViewCommand<UraPaymentView> {
        public final ResponseUraPayment responseUraPayment;

        /**
         * The tag string names the view method, and OneExecutionStateStrategy controls how long
         * the command stays queued.
         */
        OnUraPaymentSuccessCommand(ResponseUraPayment responseUraPayment) {
            super("onUraPaymentSuccess", OneExecutionStateStrategy.class);
            this.responseUraPayment = responseUraPayment;
        }

        @Override
        public void apply(UraPaymentView mvpView) {
            mvpView.onUraPaymentSuccess(responseUraPayment);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UraPaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UraPaymentView mvpView) {
            mvpView.showLoading();
        }
    }
}
