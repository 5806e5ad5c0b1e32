/*
 * Routes the school payment presenter's calls through Moxy's view-state queue. Each method wraps
 * its arguments in a nested command and queues it with beforeApply. When no view is attached, it
 * stops there and leaves the command to be replayed through apply on the next attach. Otherwise it
 * calls every attached view and then removes the command with afterApply.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSchoolPostPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SchoolPaymentView$$State extends MvpViewState<SchoolPaymentView> implements SchoolPaymentView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the attached check, so a hideLoading sent while detached
        // still reaches the next view.
        viewCommands.beforeApply(hideLoadingCommand);
        // Returning here skips afterApply, which is what keeps the command in the queue.
        if (hasNotView()) {
            return;
        }

        for (SchoolPaymentView view : views) {
            view.hideLoading();
        }

        // This is reached only after all attached views have run the call. A throw from any view
        // skips it and leaves the command queued.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSchoolPostPaymentFailed(String msg, ErrorObj errorObj) {
        // msg becomes the command's errorMessage field, and errorObj is stored exactly as passed,
        // including null.
        OnSchoolPostPaymentFailedCommand onSchoolPostPaymentFailedCommand = new OnSchoolPostPaymentFailedCommand(msg, errorObj);
        viewCommands.beforeApply(onSchoolPostPaymentFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (SchoolPaymentView view : views) {
            view.onSchoolPostPaymentFailed(msg, errorObj);
        }

        viewCommands.afterApply(onSchoolPostPaymentFailedCommand);
    }

    @Override
    public void onSchoolPostPaymentSuccess(ResponseSchoolPostPayment responseSchoolPostPayment) {
        // If the payment result arrives while no view is attached, the response waits in this
        // command and is delivered once a view attaches.
        OnSchoolPostPaymentSuccessCommand onSchoolPostPaymentSuccessCommand = new OnSchoolPostPaymentSuccessCommand(responseSchoolPostPayment);
        viewCommands.beforeApply(onSchoolPostPaymentSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (SchoolPaymentView view : views) {
            view.onSchoolPostPaymentSuccess(responseSchoolPostPayment);
        }

        viewCommands.afterApply(onSchoolPostPaymentSuccessCommand);
    }

    @Override
    public void showLoading() {
        // If showLoading, onSchoolPostPaymentSuccess and hideLoading are called in that order
        // while detached, the three commands replay in that same order.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for (SchoolPaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Holds the post-payment response until a view has received it.
     */
    public class OnSchoolPostPaymentSuccessCommand extends ViewCommand<SchoolPaymentView> {
        public final ResponseSchoolPostPayment responseSchoolPostPayment;

        OnSchoolPostPaymentSuccessCommand(ResponseSchoolPostPayment responseSchoolPostPayment) {
            // The tag equals the view method's name. OneExecutionStateStrategy drops the command
            // after its first delivery.
            super("onSchoolPostPaymentSuccess", OneExecutionStateStrategy.class);
            this.responseSchoolPostPayment = responseSchoolPostPayment;
        }

        @Override
        public void apply(SchoolPaymentView view) {
            view.onSchoolPostPaymentSuccess(responseSchoolPostPayment);
        }
    }

    /**
     * Stores the failure message under errorMessage alongside errorObj, for direct or delayed
     * delivery.
     */
    public class OnSchoolPostPaymentFailedCommand extends ViewCommand<SchoolPaymentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSchoolPostPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSchoolPostPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SchoolPaymentView view) {
            view.onSchoolPostPaymentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Has no payload; each showLoading call queues a separate instance.
     */
    public class ShowLoadingCommand extends ViewCommand<SchoolPaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SchoolPaymentView view) {
            view.showLoading();
        }
    }

    /**
     * Replays hideLoading so that a view attaching after a loading cycle does not stay in the
     * loading state.
     */
    public class HideLoadingCommand extends ViewCommand<SchoolPaymentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SchoolPaymentView view) {
            view.hideLoading();
        }
    }
}
