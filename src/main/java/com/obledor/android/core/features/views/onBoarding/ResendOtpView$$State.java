/*
 * Routes ResendOtpMvpView calls through Moxy's queued view state. Four calls each become a
 * command: a success carrying an AliasAvailabilityResponse, a failure with a message and ErrorObj,
 * and the two loading calls. viewCommands queues each command before the attachment check.
 * Attached views then receive the call, and the one-execution strategy removes the command. If no
 * view is attached, the command is kept and applied once to the next view that attaches.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import alias.AliasAvailabilityResponse;
import v4.ResendOtpMvpView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ResendOtpView$$State extends MvpViewState<ResendOtpMvpView> implements ResendOtpMvpView {

    @Override
    public void onResendOtpSuccess(AliasAvailabilityResponse otpResponse) {
        // The response reference is stored for a possible delayed delivery.
        OnResendOtpSuccessCommand command = new OnResendOtpSuccessCommand(otpResponse);
        // Queues before checking for views, so a result that arrives while detached is not
        // dropped.
        viewCommands.beforeApply(command);
        // Returning here leaves the command queued. Moxy applies it when a view attaches and then
        // removes it.
        if (hasNotView()) {
            return;
        }

        // Forwarded to every attached view.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ResendOtpMvpView) it.next()).onResendOtpSuccess(otpResponse);
        }
        // Releases the command, so the success is not delivered again on reattachment.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Example: showLoading then hideLoading while detached queue two commands, and they replay
        // in that order.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ResendOtpMvpView) it.next()).hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ResendOtpMvpView) it.next()).showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onResendOtpFailed(String msg, ErrorObj error) {
        // Same queue, check, forward, release order as the success path.
        OnResendOtpFailedCommand response = new OnResendOtpFailedCommand(msg, error);
        viewCommands.beforeApply(response);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ResendOtpMvpView) it.next()).onResendOtpFailed(msg, error);
        }
        viewCommands.afterApply(response);
    }

    /**
     * Replays onResendOtpSuccess with the stored response.
     */
    public class OnResendOtpSuccessCommand extends ViewCommand<ResendOtpMvpView> {
        public final AliasAvailabilityResponse otpResponse;

        OnResendOtpSuccessCommand(AliasAvailabilityResponse otpResponse) {
            super("onResendOtpSuccess", OneExecutionStateStrategy.class);
            this.otpResponse = otpResponse;
        }

        @Override
        public void apply(ResendOtpMvpView resendOtpMvpView) {
            resendOtpMvpView.onResendOtpSuccess(this.otpResponse);
        }
    }

    /**
     * Replays onResendOtpFailed with the stored message and error.
     */
    public class OnResendOtpFailedCommand extends ViewCommand<ResendOtpMvpView> {
        public final ErrorObj error;
        public final String msg;

        OnResendOtpFailedCommand( String msg, ErrorObj error) {
            super("onResendOtpFailed", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.error = error;
        }

        @Override
        public void apply(ResendOtpMvpView resendOtpMvpView) {
            resendOtpMvpView.onResendOtpFailed(this.msg, this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ResendOtpMvpView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResendOtpMvpView resendOtpMvpView) {
            resendOtpMvpView.showLoading();
        }
    }

    /**
     * Replays hideLoading once.
     */
    public class HideLoadingCommand extends ViewCommand<ResendOtpMvpView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResendOtpMvpView resendOtpMvpView) {
            resendOtpMvpView.hideLoading();
        }
    }
}
