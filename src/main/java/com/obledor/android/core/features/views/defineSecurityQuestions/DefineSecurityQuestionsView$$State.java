/*
 * Buffers the define-security-questions screen's callbacks so a presenter can call them whether or
 * not a view is attached. Each interface method wraps its arguments in a matching command and
 * hands it to the shared viewCommands queue. It then forwards the call to every view in views and
 * finally tells the queue the command was applied. Under OneExecutionStateStrategy a command joins
 * the queue in beforeApply and leaves it in afterApply. A call made while no view is attached
 * therefore stays queued and is replayed once on attach, while a delivered call is not replayed.
 */
package com.obledor.android.core.features.views.defineSecurityQuestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import definesecurityquestions.DefineSecurityQuestionsView;
import passwordrecovery.GenericResultModel;
import passwordrecovery.QuestionGroupModel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DefineSecurityQuestionsView$$State extends MvpViewState<DefineSecurityQuestionsView> implements DefineSecurityQuestionsView {
    @Override
    public void defineRecoverQuestionsSuccess(GenericResultModel response) {
        DefineRecoverQuestionsSuccessCommand
        command = new DefineRecoverQuestionsSuccessCommand(response);
        // beforeApply runs before the view check so the command is recorded even when nothing is
        // attached; moving it below the return would drop calls made while the screen is detached.
        viewCommands.beforeApply(command);
        // With no view, returning here skips afterApply, which leaves the command queued for the
        // next view that attaches.
        if (hasNotView()) return;
        // Every attached view receives the same response object; with none attached, hasNotView
        // above has already returned.
        for(DefineSecurityQuestionsView view : views) {
            view.defineRecoverQuestionsSuccess(response);
        }
        // Marks the command as delivered so its strategy can remove it from the queue, keeping it
        // from firing again on reattach.
        viewCommands.afterApply(command);
    }
    @Override
    public void getRecoverQuestionsGroupSuccess(QuestionGroupModel response) {
        GetRecoverQuestionsGroupSuccessCommand
        command = new GetRecoverQuestionsGroupSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(DefineSecurityQuestionsView view : views) {
            view.getRecoverQuestionsGroupSuccess(response);
        }
        viewCommands.afterApply(command);
    }
    /**
     * Failure callbacks follow the same record-then-deliver order as success callbacks, passing
     * message and error through unchecked.
     */
    @Override
    public void defineRecoverQuestionsFailed(String message, ErrorObj error) {
        DefineRecoverQuestionsFailedCommand
        command = new DefineRecoverQuestionsFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(DefineSecurityQuestionsView view : views) {
            view.defineRecoverQuestionsFailed(message, error);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void getRecoverQuestionsGroupFailed(String message, ErrorObj error) {
        GetRecoverQuestionsGroupFailedCommand
        command = new GetRecoverQuestionsGroupFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(DefineSecurityQuestionsView view : views) {
            view.getRecoverQuestionsGroupFailed(message, error);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void hideLoading() {
        HideLoadingCommand
        command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(DefineSecurityQuestionsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showLoading() {
        ShowLoadingCommand
        command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(DefineSecurityQuestionsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }
    /**
     * Replay carrier for defineRecoverQuestionsSuccess: it holds the response so apply can repeat
     * the call on a view that attaches later.
     */
    public class DefineRecoverQuestionsSuccessCommand extends ViewCommand<DefineSecurityQuestionsView> {
        public final GenericResultModel response;
        @Override
        public void apply(DefineSecurityQuestionsView view) {
            view.defineRecoverQuestionsSuccess(response);
        }
        DefineRecoverQuestionsSuccessCommand(GenericResultModel response) {
            // The tag string differs from the method name; OneExecutionStateStrategy adds and
            // removes the command instance itself, so the tag does not decide when this runs.
            super("onDefineRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }
    }
    public class GetRecoverQuestionsGroupSuccessCommand extends ViewCommand<DefineSecurityQuestionsView> {
        public final QuestionGroupModel response;
        @Override
        public void apply(DefineSecurityQuestionsView view) {
            view.getRecoverQuestionsGroupSuccess(response);
        }
        GetRecoverQuestionsGroupSuccessCommand(QuestionGroupModel response) {
            super("onGetRecoverQuestionsGroupSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }
    }
    /**
     * Holds both failure arguments so a replayed apply reproduces the exact call, with message and
     * error together.
     */
    public class DefineRecoverQuestionsFailedCommand extends ViewCommand<DefineSecurityQuestionsView> {
        public final String message;
        public final ErrorObj error;
        @Override
        public void apply(DefineSecurityQuestionsView view) {
            view.defineRecoverQuestionsFailed(message, error);
        }
        DefineRecoverQuestionsFailedCommand(String message, ErrorObj error) {
            super("onDefineRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            this.message=message;
            this.error=error;
        }
    }
    public class GetRecoverQuestionsGroupFailedCommand extends ViewCommand<DefineSecurityQuestionsView> {
        public final String message;
        public final ErrorObj error;
        @Override
        public void apply(DefineSecurityQuestionsView view) {
            view.getRecoverQuestionsGroupFailed(message, error);
        }
        GetRecoverQuestionsGroupFailedCommand(String message, ErrorObj error) {
            super("onGetRecoverQuestionsGroupFailed", OneExecutionStateStrategy.class);
            this.message=message;
            this.error=error;
        }
    }
    /**
     * Loading commands carry no data; if showLoading and hideLoading are both called while
     * detached, both stay queued and replay in call order on attach.
     */
    public class ShowLoadingCommand extends ViewCommand<DefineSecurityQuestionsView> {
        @Override
        public void apply(DefineSecurityQuestionsView view) {
            view.showLoading();
        }
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    public class HideLoadingCommand extends ViewCommand<DefineSecurityQuestionsView> {
        @Override
        public void apply(DefineSecurityQuestionsView view) {
            view.hideLoading();
        }
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
