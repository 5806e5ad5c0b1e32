/*
 * Relays the integrated position request's outcome to the screen: onResponse with an
 * IntegratedPositionOutput, onFailed with a message and ErrorObj, plus showLoading and
 * hideLoading. Every method builds a command, queues it and calls each attached view, then removes
 * the command. When no view is attached, it returns right after queueing instead. The tags given
 * for the success and failure commands are labels only; apply calls onResponse and onFailed.
 */
package com.obledor.android.core.features.views.integratedPosition;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import app.model.output2.IntegratedPositionOutput;
import feedback.IntegratedPositionView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for IntegratedPositionView. Success, failure and loading calls are queued and replayed
 * in call order to a view that attaches later, each only once.
 */
public class IntegratedPositionView$$State extends MvpViewState<IntegratedPositionView> implements IntegratedPositionView {

    @Override
    public void onResponse(IntegratedPositionOutput position) {
        // The position is captured now, so a replay after attach passes the same object, including
        // null.
        IntegratedPositionSuccessCommand successCommand = new IntegratedPositionSuccessCommand(position);
        // beforeApply must run first, because it is what records the call for a view attaching
        // later.
        viewCommands.beforeApply(successCommand);

        // Stopping here skips afterApply, so the command stays queued until an attach applies it.
        if (hasNotView()) return;

        for (IntegratedPositionView view : views) {
            view.onResponse(position);
        }

        // Removal comes after the loop so that every attached view has run onResponse first.
        viewCommands.afterApply(successCommand);
    }

    public class IntegratedPositionSuccessCommand extends ViewCommand<IntegratedPositionView> {
        public final IntegratedPositionOutput position;

        IntegratedPositionSuccessCommand(IntegratedPositionOutput positionOutput) {
            // OneExecutionStateStrategy keys on the command object, not this tag, so the tag has
            // no effect on queueing.
            super("onGetIntegratedPositionSuccess", OneExecutionStateStrategy.class);
            position = positionOutput;
        }

        @Override
        public void apply(IntegratedPositionView viewContract) {
            viewContract.onResponse(position);
        }
    }

    @Override
    public void hideLoading() {
        IntegratedPositionHideLoadingCommand hideLoadingCommand = new IntegratedPositionHideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (IntegratedPositionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class IntegratedPositionHideLoadingCommand extends ViewCommand<IntegratedPositionView> {
        IntegratedPositionHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IntegratedPositionView viewContract) {
            viewContract.hideLoading();
        }
    }

    @Override
    public void onFailed(String errorMessage, ErrorObj errorObj) {
        IntegratedPositionFailedCommand failedCommand = new IntegratedPositionFailedCommand(errorMessage, errorObj);
        // For example, a showLoading and then an onFailed made while detached are both queued and
        // replayed in that order.
        viewCommands.beforeApply(failedCommand);

        if (hasNotView()) return;

        for (IntegratedPositionView view : views) {
            view.onFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(failedCommand);
    }

    public class IntegratedPositionFailedCommand extends ViewCommand<IntegratedPositionView> {
        public final String message;
        public final ErrorObj error;

        IntegratedPositionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetIntegratedPositionFailed", OneExecutionStateStrategy.class);
            message = errorMessage;
            error = errorObj;
        }

        @Override
        public void apply(IntegratedPositionView viewContract) {
            viewContract.onFailed(message, error);
        }
    }

    @Override
    public void showLoading() {
        IntegratedPositionShowLoadingCommand showLoadingCommand = new IntegratedPositionShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (IntegratedPositionView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class IntegratedPositionShowLoadingCommand extends ViewCommand<IntegratedPositionView> {
        IntegratedPositionShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IntegratedPositionView viewContract) {
            viewContract.showLoading();
        }
    }
}
