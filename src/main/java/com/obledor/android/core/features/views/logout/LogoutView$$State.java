/*
 * Moxy view state for LogoutCallback that records each logout result and loading change as a
 * ViewCommand in the shared queue, passes it to every attached view, and then removes it. All four
 * commands use OneExecutionStateStrategy, so a call made while no view is attached waits in the
 * queue and is delivered once when a view attaches.
 */
package com.obledor.android.core.features.views.logout;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import app.logout.LogoutCallback;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LogoutView$$State extends MvpViewState<LogoutCallback> implements LogoutCallback {
    @Override
    public void onLogoutError(String str, ErrorObj errorObj) {
        // Arguments are captured before any view check so that replay can reissue onLogoutError
        // exactly as called.
        LogoutFailedCommand logoutFailedCommand = new LogoutFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(logoutFailedCommand);
        // Skipping afterApply keeps the command pending; a logout error that arrives with no view
        // attached is delivered once the next view attaches.
        if (this.hasNotView()) {
            return;
        }
        for (LogoutCallback logoutCallback : this.views) {
            logoutCallback.onLogoutError(str, errorObj);
        }
        this.viewCommands.afterApply(logoutFailedCommand);
    }

    @Override
    public void onLogoutSuccess(ResponseLogout responseLogout) {
        // Example: onLogoutSuccess while detached queues this command; on attach the view receives
        // onLogoutSuccess with the same ResponseLogout, and the queue no longer holds it
        // afterwards.
        LogoutSuccessCommand logoutSuccessCommand = new LogoutSuccessCommand(responseLogout);
        this.viewCommands.beforeApply(logoutSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LogoutCallback logoutCallback : this.views) {
            logoutCallback.onLogoutSuccess(responseLogout);
        }
        // Removal comes only after every view has been called, so a command delivered live is not
        // replayed.
        this.viewCommands.afterApply(logoutSuccessCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LogoutCallback logoutCallback : this.views) {
            logoutCallback.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LogoutCallback logoutCallback : this.views) {
            logoutCallback.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class LogoutSuccessCommand extends ViewCommand<LogoutCallback> {
        public final ResponseLogout logout;

        LogoutSuccessCommand(ResponseLogout logout) {
            super("onLogoutSuccess", OneExecutionStateStrategy.class);
            this.logout = logout;
        }

        @Override
        public void apply(LogoutCallback logoutCallback) {
            logoutCallback.onLogoutSuccess(this.logout);
        }
    }

    public class LogoutFailedCommand extends ViewCommand<LogoutCallback> {
        public final String message;
        public final ErrorObj error;

        LogoutFailedCommand(String message, ErrorObj error) {
            // The tag differs from the view method onLogoutError; apply decides which method runs,
            // and this strategy does not use the tag.
            super("onLogoutFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(LogoutCallback logoutCallback) {
            logoutCallback.onLogoutError(this.message, this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LogoutCallback> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LogoutCallback logoutCallback) {
            logoutCallback.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LogoutCallback> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LogoutCallback logoutCallback) {
            logoutCallback.hideLoading();
        }
    }
}
