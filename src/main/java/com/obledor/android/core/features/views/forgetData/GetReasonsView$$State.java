/*
 * Buffers the callbacks of a reasons request so a presenter can call them whether or not a screen
 * is attached: loading on and off, success with a GetReasonsOutput, and failure with a message and
 * an ErrorObj. Each override wraps its arguments in a command and queues it through viewCommands.
 * It then forwards the call to every attached view and only afterwards drops the command from the
 * queue.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import app.transactions.callbacks.GetReasonsView;
import app.model.forgetdata.GetReasonsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for GetReasonsView. Each call is queued as a command, so a view that attaches
 * later still receives it. With OneExecutionStateStrategy each command is delivered once and then
 * dropped from the queue.
 */
public class GetReasonsView$$State extends MvpViewState<GetReasonsView> implements GetReasonsView {

    @Override
    public void onGetReasonsSuccess(GetReasonsOutput reasons) {
        // The command is built before any view check so the arguments are captured even when
        // nothing is attached; a null reasons is stored and passed on as is.
        GetReasonsSuccessCommand getReasonsSuccessCommand = new GetReasonsSuccessCommand(reasons);
        // Queueing first is required: with OneExecutionStateStrategy, beforeApply appends to the
        // queue, and skipping it would lose the call for any view that attaches later.
        viewCommands.beforeApply(getReasonsSuccessCommand);

        // Returning here skips afterApply, which is what keeps the command queued; for example, a
        // success that arrives while no view is attached is delivered once a view attaches.
        if (hasNotView()) return;

        for (GetReasonsView view : views) {
            view.onGetReasonsSuccess(reasons);
        }

        // Runs only after every attached view got the call, and removes the command so it is not
        // replayed on the next attach.
        viewCommands.afterApply(getReasonsSuccessCommand);
    }

    /**
     * Used by replay on attach; apply repeats the same call with the stored reasons.
     */
    public class GetReasonsSuccessCommand extends ViewCommand<GetReasonsView> {
        public final GetReasonsOutput reasons;

        GetReasonsSuccessCommand(GetReasonsOutput reasonsOutput) {
            super("onGetReasonsSuccess", OneExecutionStateStrategy.class);
            reasons = reasonsOutput;
        }

        @Override
        public void apply(GetReasonsView viewContract) {
            viewContract.onGetReasonsSuccess(reasons);
        }
    }

    @Override
    public void hideLoading() {
        GetReasonsHideLoadingCommand getReasonsHideLoadingCommand = new GetReasonsHideLoadingCommand();
        viewCommands.beforeApply(getReasonsHideLoadingCommand);

        if (hasNotView()) return;

        for (GetReasonsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(getReasonsHideLoadingCommand);
    }

    public class GetReasonsHideLoadingCommand extends ViewCommand<GetReasonsView> {
        GetReasonsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetReasonsView viewContract) {
            viewContract.hideLoading();
        }
    }

    @Override
    public void onGetReasonsFailed(String errorMessage, ErrorObj errorObj) {
        GetReasonsFailedCommand getReasonsFailedCommand = new GetReasonsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(getReasonsFailedCommand);

        if (hasNotView()) return;

        for (GetReasonsView view : views) {
            view.onGetReasonsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(getReasonsFailedCommand);
    }

    /**
     * Holds both failure arguments so a replay passes the same message and ErrorObj, null or not.
     */
    public class GetReasonsFailedCommand extends ViewCommand<GetReasonsView> {
        public final String message;
        public final ErrorObj error;

        GetReasonsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetReasonsFailed", OneExecutionStateStrategy.class);
            message = errorMessage;
            error = errorObj;
        }

        @Override
        public void apply(GetReasonsView viewContract) {
            viewContract.onGetReasonsFailed(message, error);
        }
    }

    @Override
    public void showLoading() {
        GetReasonsShowLoadingCommand getReasonsShowLoadingCommand = new GetReasonsShowLoadingCommand();
        viewCommands.beforeApply(getReasonsShowLoadingCommand);

        if (hasNotView()) return;

        for (GetReasonsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(getReasonsShowLoadingCommand);
    }

    public class GetReasonsShowLoadingCommand extends ViewCommand<GetReasonsView> {
        GetReasonsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetReasonsView viewContract) {
            viewContract.showLoading();
        }
    }
}
