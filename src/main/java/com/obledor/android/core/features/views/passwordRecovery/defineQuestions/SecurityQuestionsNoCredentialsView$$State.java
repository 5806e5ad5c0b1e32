/*
 * Buffers security-question callbacks for RecoverQuestionsListener views: the loading toggles, the
 * loaded question group, two error reports and the showProgress flag. Each callback follows one
 * sequence. It wraps the arguments in a command, queues it with viewCommands.beforeApply and stops
 * there if no view is attached. Otherwise it calls each attached view directly and then calls
 * afterApply. With OneExecutionStateStrategy a command leaves the queue once delivered, so a view
 * attaching later sees only calls that no view has received yet. Commands keep their arguments by
 * reference, so a replay passes the same objects, null included.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import java.util.Iterator;

import app.recovery.RecoverQuestionsListener;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the listener the presenter calls; the real listeners are the views attached to this
 * state, and it only stores and forwards arguments without reading them.
 */
public class SecurityQuestionsNoCredentialsView$$State extends MvpViewState<RecoverQuestionsListener> implements RecoverQuestionsListener {
    public SecurityQuestionsNoCredentialsView$$State() {
    }

    @Override
    public void onRecoverError(String message, ErrorObj error) {
        // onRecoverError is queued as GetSecurityQuestionsGroupFailedCommand under the tag
        // onGetSecurityQuestionsGroupFailed; replay still calls onRecoverError with the same
        // message and error.
        SecurityQuestionsNoCredentialsView$$State.GetSecurityQuestionsGroupFailedCommand command = new SecurityQuestionsNoCredentialsView$$State.GetSecurityQuestionsGroupFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        // With no attached view the method ends after queuing, and the error waits for the next
        // view that attaches.
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsListener> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsListener view = iterator.next();
            view.onRecoverError(message, error);
        }

        // Dequeues the error once every attached view has received it, so a later attach does not
        // show it again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onQuestionsError(String message, ErrorObj error) {
        // onQuestionsError travels as DefineSecurityQuestionsFailedCommand; the message and error
        // are stored as given, without a copy.
        SecurityQuestionsNoCredentialsView$$State.DefineSecurityQuestionsFailedCommand command = new SecurityQuestionsNoCredentialsView$$State.DefineSecurityQuestionsFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsListener> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsListener view = iterator.next();
            view.onQuestionsError(message, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(Boolean success) {
        // showProgress travels as DefineSecurityQuestionsSuccessCommand; the Boolean is boxed, so
        // a null value is queued and forwarded unchanged.
        SecurityQuestionsNoCredentialsView$$State.DefineSecurityQuestionsSuccessCommand command = new SecurityQuestionsNoCredentialsView$$State.DefineSecurityQuestionsSuccessCommand(success);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsListener> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsListener view = iterator.next();
            view.showProgress(success);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        SecurityQuestionsNoCredentialsView$$State.HideLoadingCommand command = new SecurityQuestionsNoCredentialsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsListener> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsListener view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onQuestionsLoaded(ResponseRecoverQuestionGroup group) {
        // The loaded group stays referenced by the command until some view receives it.
        SecurityQuestionsNoCredentialsView$$State.GetSecurityQuestionsGroupSuccessCommand command = new SecurityQuestionsNoCredentialsView$$State.GetSecurityQuestionsGroupSuccessCommand(group);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsListener> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsListener view = iterator.next();
            view.onQuestionsLoaded(group);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Two showLoading calls made while detached queue two commands, and both are replayed in
        // that order on attach.
        SecurityQuestionsNoCredentialsView$$State.ShowLoadingCommand command = new SecurityQuestionsNoCredentialsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsListener> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsListener view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds no data; each hideLoading call builds a fresh instance, so repeated calls queue
     * separate commands.
     */
    public class HideLoadingCommand extends ViewCommand<RecoverQuestionsListener> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecoverQuestionsListener view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RecoverQuestionsListener> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecoverQuestionsListener view) {
            view.showLoading();
        }
    }

    /**
     * Replays onQuestionsError with the message and error captured when the call was made.
     */
    public class DefineSecurityQuestionsFailedCommand extends ViewCommand<RecoverQuestionsListener> {
        public final String message;
        public final ErrorObj error;

        DefineSecurityQuestionsFailedCommand(String message, ErrorObj error) {
            super("onDefineSecurityQuestionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(RecoverQuestionsListener view) {
            view.onQuestionsError(this.message, this.error);
        }
    }

    /**
     * Replays showProgress with the stored Boolean, which may be null.
     */
    public class DefineSecurityQuestionsSuccessCommand extends ViewCommand<RecoverQuestionsListener> {
        public final Boolean success;

        DefineSecurityQuestionsSuccessCommand(Boolean success) {
            super("onDefineSecurityQuestionsSuccess", OneExecutionStateStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(RecoverQuestionsListener view) {
            view.showProgress(this.success);
        }
    }

    /**
     * Replays onRecoverError with the stored message and error.
     */
    public class GetSecurityQuestionsGroupFailedCommand extends ViewCommand<RecoverQuestionsListener> {
        public final String message;
        public final ErrorObj error;

        GetSecurityQuestionsGroupFailedCommand(String message, ErrorObj error) {
            super("onGetSecurityQuestionsGroupFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(RecoverQuestionsListener view) {
            view.onRecoverError(this.message, this.error);
        }
    }

    /**
     * Replays onQuestionsLoaded with the stored group object.
     */
    public class GetSecurityQuestionsGroupSuccessCommand extends ViewCommand<RecoverQuestionsListener> {
        public final ResponseRecoverQuestionGroup group;

        GetSecurityQuestionsGroupSuccessCommand(ResponseRecoverQuestionGroup group) {
            super("onGetSecurityQuestionsGroupSuccess", OneExecutionStateStrategy.class);
            this.group = group;
        }

        @Override
        public void apply(RecoverQuestionsListener view) {
            view.onQuestionsLoaded(this.group);
        }
    }
}
