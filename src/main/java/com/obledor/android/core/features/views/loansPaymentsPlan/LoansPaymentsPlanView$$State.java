/*
 * Relays the outcome of a loan payments-plan request from presenter to view: each call is wrapped
 * in a command, queued with beforeApply, passed to every attached view, then dropped with
 * afterApply. If no view is attached the command stays queued and is replayed once when one
 * attaches, so a plan loaded while the screen is away is still shown. The class is typed on
 * PaymentsPlanView, so presenters use it through that interface.
 */
package com.obledor.android.core.features.views.loansPaymentsPlan;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.callbacks.loans.PaymentsPlanView;

public class LoansPaymentsPlanView$$State extends MvpViewState<PaymentsPlanView> implements PaymentsPlanView {
    @Override
    public void hideLoading() {
        PaymentsPlanHideLoadingCommand paymentsPlanHideLoadingCommand
                = new PaymentsPlanHideLoadingCommand();
        // Queued first so that a detached view does not miss the call.
        viewCommands.beforeApply(paymentsPlanHideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsPlanView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(paymentsPlanHideLoadingCommand);
    }

    @Override
    public void onPaymentsPlanLoaded(ResponsePaymentsPlan paymentsPlan) {
        PaymentsPlanSuccessCommand paymentsPlanSuccessCommand
                = new PaymentsPlanSuccessCommand(paymentsPlan);
        // Success and error commands go into the same queue as loading commands; the sequence
        // showLoading, onPaymentsPlanLoaded, hideLoading made while detached replays as those
        // three calls in that order.
        viewCommands.beforeApply(paymentsPlanSuccessCommand);

        // Skipping afterApply here is what keeps the command for replay.
        if (hasNotView()) {
            return;
        }

        for (PaymentsPlanView view : views) {
            view.onPaymentsPlanLoaded(paymentsPlan);
        }

        viewCommands.afterApply(paymentsPlanSuccessCommand);
    }

    @Override
    public void onPaymentsPlanError(String errorMessage, ErrorObj error) {
        PaymentsPlanFailedCommand paymentsPlanFailedCommand
                = new PaymentsPlanFailedCommand(errorMessage, error);
        viewCommands.beforeApply(paymentsPlanFailedCommand);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same message and ErrorObj; none are filtered.
        for (PaymentsPlanView view : views) {
            view.onPaymentsPlanError(errorMessage, error);
        }

        // Removal after delivery means the error is shown once, not again on a later attach.
        viewCommands.afterApply(paymentsPlanFailedCommand);
    }

    @Override
    public void showLoading() {
        PaymentsPlanShowLoadingCommand paymentsPlanShowLoadingCommand
                = new PaymentsPlanShowLoadingCommand();
        viewCommands.beforeApply(paymentsPlanShowLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsPlanView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(paymentsPlanShowLoadingCommand);
    }

    public class PaymentsPlanHideLoadingCommand
            extends ViewCommand<PaymentsPlanView> {
        PaymentsPlanHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsPlanView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class PaymentsPlanFailedCommand
            extends ViewCommand<PaymentsPlanView> {
        public final String errorMessage;
        public final ErrorObj error;

        @Override
        public void apply(PaymentsPlanView mvpView) {
            mvpView.onPaymentsPlanError(errorMessage, error);
        }

        PaymentsPlanFailedCommand(String errorMessage, ErrorObj error) {
            // The tag is a label only; the strategy removes this exact instance, so two failures
            // queued while detached both replay.
            super("onGetLoansPaymentsPlanFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }
    }

    public class PaymentsPlanShowLoadingCommand
            extends ViewCommand<PaymentsPlanView> {
        PaymentsPlanShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsPlanView mvpView) {
            mvpView.showLoading();
        }
    }

    public class PaymentsPlanSuccessCommand
            extends ViewCommand<PaymentsPlanView> {
        /**
         * Stored as passed so replay delivers the same response object.
         */
        public final ResponsePaymentsPlan paymentsPlan;

        @Override
        public void apply(PaymentsPlanView mvpView) {
            mvpView.onPaymentsPlanLoaded(paymentsPlan);
        }

        PaymentsPlanSuccessCommand(ResponsePaymentsPlan paymentsPlan) {
            super("onGetLoansPaymentsPlanSuccess", OneExecutionStateStrategy.class);
            this.paymentsPlan = paymentsPlan;
        }
    }
}
