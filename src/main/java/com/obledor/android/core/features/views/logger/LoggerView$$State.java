/*
 * Forwards results of sending logs from the presenter to the logger screen: a confirmation, a
 * plain message, an error, and loading on or off. Each public method builds its own command type,
 * queues it, calls every attached view in turn and then removes the command; the methods differ
 * only in the command and the arguments it carries. All five commands share one queue, so calls
 * made while no view is attached replay in call order, for example showLoading, onMessage and
 * hideLoading come back as those three calls.
 */
package com.obledor.android.core.features.views.logger;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.confirmation.LoggerView;

/**
 * Implements LoggerView for the logger screen. Each call becomes a command, queued until
 * delivered to the attached views or replayed once to the next view that attaches.
 */
public class LoggerView$$State extends MvpViewState<LoggerView> implements LoggerView {
    @Override
    public void onConfirmed(ResponseGenericConfirmation confirmation) {
        LogSendSuccessCommand logSendSuccessCommand
                = new LogSendSuccessCommand(confirmation);
        // The queue entry is made before checking for views; reversing these would drop calls made
        // while detached.
        viewCommands.beforeApply(logSendSuccessCommand);

        // No view: return early and leave the command queued for the next attach.
        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.onConfirmed(confirmation);
        }

        // Removing after delivery stops the confirmation from being shown a second time on
        // reattach.
        viewCommands.afterApply(logSendSuccessCommand);
    }

    @Override
    public void hideLoading() {
        LogHideLoadingCommand logHideLoadingCommand
                = new LogHideLoadingCommand();
        viewCommands.beforeApply(logHideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(logHideLoadingCommand);
    }

    @Override
    public void onMessage(String message) {
        // The message travels in a command whose field is named crashReportResult; apply passes it
        // back to onMessage unchanged.
        CrashReportResultCommand crashReportResultCommand
                = new CrashReportResultCommand(message);
        viewCommands.beforeApply(crashReportResultCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.onMessage(message);
        }

        // Without this removal a later attach would repeat the message.
        viewCommands.afterApply(crashReportResultCommand);
    }

    @Override
    public void showLoading() {
        LogShowLoadingCommand logShowLoadingCommand
                = new LogShowLoadingCommand();
        viewCommands.beforeApply(logShowLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(logShowLoadingCommand);
    }

    @Override
    public void onConfirmationError(String errorMessage, ErrorObj error) {
        LogSendFailedCommand logSendFailedCommand
                = new LogSendFailedCommand(errorMessage, error);
        // Error text and ErrorObj are captured in the command so a view that attaches later
        // receives exactly these values.
        viewCommands.beforeApply(logSendFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.onConfirmationError(errorMessage, error);
        }

        viewCommands.afterApply(logSendFailedCommand);
    }

    public class CrashReportResultCommand
            extends ViewCommand<LoggerView> {
        /**
         * Holds the string given to onMessage, null included, since the constructor stores it
         * without checks.
         */
        public final String crashReportResult;

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.onMessage(crashReportResult);
        }

        CrashReportResultCommand(String crashReportResult) {
            // The tag only labels the command; the strategy adds and removes it by instance, so
            // two messages queued while detached both replay.
            super("onSendCrashReportResult", OneExecutionStateStrategy.class);
            this.crashReportResult = crashReportResult;
        }
    }

    public class LogHideLoadingCommand
            extends ViewCommand<LoggerView> {
        LogHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class LogSendFailedCommand
            extends ViewCommand<LoggerView> {
        public final String errorMessage;
        public final ErrorObj error;

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.onConfirmationError(errorMessage, error);
        }

        LogSendFailedCommand(String errorMessage, ErrorObj error) {
            super("onSendLogMultipleRequestsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }
    }

    public class LogShowLoadingCommand
            extends ViewCommand<LoggerView> {
        LogShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.showLoading();
        }
    }

    public class LogSendSuccessCommand
            extends ViewCommand<LoggerView> {
        public final ResponseGenericConfirmation confirmation;

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.onConfirmed(confirmation);
        }

        LogSendSuccessCommand(ResponseGenericConfirmation confirmation) {
            super("onSendLogMultipleRequestsSuccess", OneExecutionStateStrategy.class);
            this.confirmation = confirmation;
        }
    }
}
