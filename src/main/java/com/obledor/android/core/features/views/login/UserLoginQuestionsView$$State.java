/*
 * Moxy view state for LoginQuestionsView that sits between a presenter and its views. Each of the
 * five view calls is wrapped in a ViewCommand, recorded in the shared viewCommands queue,
 * forwarded to every attached view and then dropped from the queue. Every command uses
 * OneExecutionStateStrategy, so a command issued while no view is attached stays queued until the
 * base class replays it to the next view that attaches. The nested command classes hold the call's
 * arguments so that a replay repeats the same call.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import java.util.List;

import app.login.LoginQuestionsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UserLoginQuestionsView$$State extends MvpViewState<LoginQuestionsView> implements LoginQuestionsView {
    @Override
    public void showQuestionsError(String str, ErrorObj errorObj) {
        // The command is created before the view check so the call is recorded whether or not any
        // view can receive it.
        UserLoginQuestionsView$$State.GetQuestionsFailedCommand getQuestionsFailedCommand = new UserLoginQuestionsView$$State.GetQuestionsFailedCommand(str, errorObj);
        // Under OneExecutionStateStrategy beforeApply appends the command to the queue; doing this
        // before the early return keeps a call made while detached from being lost.
        this.viewCommands.beforeApply(getQuestionsFailedCommand);
        // Returning here skips afterApply, so the command stays queued and the base class replays
        // it to the next view that attaches.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view is called directly with the same arguments the command holds, so live
        // delivery and replay reach the view the same way.
        for (LoginQuestionsView loginQuestionsView : this.views) {
            loginQuestionsView.showQuestionsError(str, errorObj);
        }
        // afterApply removes this command instance from the queue, so a view attaching later does
        // not receive an error already shown.
        this.viewCommands.afterApply(getQuestionsFailedCommand);
    }

    @Override
    public void showQuestionsValidationErrors(String str, ErrorObj errorObj, List<String> list) {
        // Message, error object and list are captured together so a replay repeats
        // showQuestionsValidationErrors with all three unchanged.
        UserLoginQuestionsView$$State.MandatoryPermissionsFailedCommand mandatoryPermissionsFailedCommand = new UserLoginQuestionsView$$State.MandatoryPermissionsFailedCommand(str, errorObj, list);
        this.viewCommands.beforeApply(mandatoryPermissionsFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LoginQuestionsView loginQuestionsView : this.views) {
            loginQuestionsView.showQuestionsValidationErrors(str, errorObj, list);
        }
        this.viewCommands.afterApply(mandatoryPermissionsFailedCommand);
    }

    @Override
    public void hideLoading() {
        // Loading calls queue like results: if showLoading and then hideLoading arrive while
        // detached, both are replayed in that order and the view ends with loading hidden.
        UserLoginQuestionsView$$State.HideLoadingCommand hideLoadingCommand = new UserLoginQuestionsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LoginQuestionsView loginQuestionsView : this.views) {
            loginQuestionsView.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoginQuestions(ResponseUserLoginQuestions responseUserLoginQuestions) {
        UserLoginQuestionsView$$State.GetQuestionsSuccessCommand getQuestionsSuccessCommand = new UserLoginQuestionsView$$State.GetQuestionsSuccessCommand(responseUserLoginQuestions);
        this.viewCommands.beforeApply(getQuestionsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LoginQuestionsView loginQuestionsView : this.views) {
            loginQuestionsView.showLoginQuestions(responseUserLoginQuestions);
        }
        this.viewCommands.afterApply(getQuestionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        UserLoginQuestionsView$$State.ShowLoadingCommand showLoadingCommand = new UserLoginQuestionsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LoginQuestionsView loginQuestionsView : this.views) {
            loginQuestionsView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class GetQuestionsSuccessCommand extends ViewCommand<LoginQuestionsView> {
        public final ResponseUserLoginQuestions questions;

        GetQuestionsSuccessCommand(ResponseUserLoginQuestions questions) {
            // The first argument is a tag label; OneExecutionStateStrategy adds and removes
            // commands by instance, so this tag does not merge or replace queued commands.
            super("onGetUserLoginQuestionsSuccess", OneExecutionStateStrategy.class);
            this.questions = questions;
        }

        @Override
        public void apply(LoginQuestionsView loginQuestionsView) {
            loginQuestionsView.showLoginQuestions(this.questions);
        }
    }

    public class GetQuestionsFailedCommand extends ViewCommand<LoginQuestionsView> {
        public final String message;
        public final ErrorObj error;

        GetQuestionsFailedCommand(String message, ErrorObj error) {
            super("onGetUserLoginQuestionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(LoginQuestionsView loginQuestionsView) {
            loginQuestionsView.showQuestionsError(this.message, this.error);
        }
    }

    public class MandatoryPermissionsFailedCommand extends ViewCommand<LoginQuestionsView> {
        public final String message;
        public final ErrorObj error;
        /**
         * Stored as passed, without copying, so a replayed call sees the list contents as they are
         * at replay time.
         */
        public final List<String> errors;

        MandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> errors) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            this.errors = errors;
        }

        @Override
        public void apply(LoginQuestionsView loginQuestionsView) {
            loginQuestionsView.showQuestionsValidationErrors(this.message, this.error, this.errors);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoginQuestionsView> {

        ShowLoadingCommand() {
            // Carries no data, so every queued ShowLoadingCommand is replayed separately; two
            // showLoading calls while detached give two showLoading calls on attach.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginQuestionsView loginQuestionsView) {
            loginQuestionsView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoginQuestionsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginQuestionsView loginQuestionsView) {
            loginQuestionsView.hideLoading();
        }
    }
}
