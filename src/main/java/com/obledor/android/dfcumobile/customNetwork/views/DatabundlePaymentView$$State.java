/*
 * Forwards the outcome of a data bundle payment, and the loading toggles around it, from a
 * presenter to any attached DatabundlePaymentView. Each call becomes a command that goes through
 * beforeApply, reaches the views if any are attached, and is then cleared by afterApply. All
 * commands use OneExecutionStateStrategy, so a payment result that arrives while no screen is
 * attached is kept and shown once to the next one.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter calls this class instead of the screen. The views set and the viewCommands queue
 * it uses come from MvpViewState.
 */
public class DatabundlePaymentView$$State extends MvpViewState<DatabundlePaymentView> implements DatabundlePaymentView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queuing first means a loading request made during a screen change is not lost.
        this.viewCommands.beforeApply(showLoadingCommand);

        // When no view is attached, the method returns with the command still queued and
        // afterApply not called.
        if (this.hasNotView()) {
            return;
        }

        for (DatabundlePaymentView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DatabundlePaymentView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDataBundlePaymentSuccess(ResponseDataBundlePayment responseDataBundlePayment) {
        // A payment success is queued before delivery, so the result still reaches a screen that
        // reattaches after the call completes.
        OnDataBundlePaymentSuccessCommand onDataBundlePaymentSuccessCommand = new OnDataBundlePaymentSuccessCommand(responseDataBundlePayment);
        this.viewCommands.beforeApply(onDataBundlePaymentSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DatabundlePaymentView view : this.views) {
            view.onDataBundlePaymentSuccess(responseDataBundlePayment);
        }

        // After the live views have been called, the strategy removes the command, so the success
        // is not shown twice.
        this.viewCommands.afterApply(onDataBundlePaymentSuccessCommand);
    }

    /**
     * The command keeps the payment response by reference, so apply hands a later view the same
     * object.
     */
    public class OnDataBundlePaymentSuccessCommand extends ViewCommand<DatabundlePaymentView> {
        public final ResponseDataBundlePayment responseDataBundlePayment;

        OnDataBundlePaymentSuccessCommand(@Nullable ResponseDataBundlePayment responseDataBundlePayment) {
            super("onDataBundlePaymentSuccess", OneExecutionStateStrategy.class);
            this.responseDataBundlePayment = responseDataBundlePayment;
        }

        @Override
        public void apply(@NonNull DatabundlePaymentView mvpView) {
            mvpView.onDataBundlePaymentSuccess(this.responseDataBundlePayment);
        }
    }

    @Override
    public void onDataBundlePaymentFailed(String message, ErrorObj errorObj) {
        // Failure details are captured in the command, so an error reported while detached reaches
        // the next view.
        OnDataBundlePaymentFailedCommand onDataBundlePaymentFailedCommand = new OnDataBundlePaymentFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onDataBundlePaymentFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DatabundlePaymentView view : this.views) {
            view.onDataBundlePaymentFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onDataBundlePaymentFailedCommand);
    }

    /**
     * errorMessage and errorObj may both be null and are passed through without checks.
     */
    public class OnDataBundlePaymentFailedCommand extends ViewCommand<DatabundlePaymentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDataBundlePaymentFailedCommand(@Nullable String errorMessage, @Nullable ErrorObj errorObj) {
            super("onDataBundlePaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(@NonNull DatabundlePaymentView mvpView) {
            mvpView.onDataBundlePaymentFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Has no fields, and each instance replays as one showLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<DatabundlePaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DatabundlePaymentView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Pairs with ShowLoadingCommand. Queued loading commands replay in the order they were made.
     */
    public class HideLoadingCommand extends ViewCommand<DatabundlePaymentView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DatabundlePaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

}
