/*
 * Passes showLoading and hideLoading from the security-questions presenter to attached
 * RecoverQuestionsView screens. Each call stays queued until some view has received it. The queue
 * lives in viewCommands and the attached screens in views, both inherited from MvpViewState.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import java.util.Iterator;

import app.recovery.RecoverQuestionsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SecurityQuestionsView$$State extends MvpViewState<RecoverQuestionsView> implements RecoverQuestionsView {
    public SecurityQuestionsView$$State() {
    }

    @Override
    public void hideLoading() {
        SecurityQuestionsView$$State.HideLoadingCommand command = new SecurityQuestionsView$$State.HideLoadingCommand();
        // Queued before checking for views, so a call made while no screen is attached is replayed
        // when one attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsView view = iterator.next();
            view.hideLoading();
        }

        // Completes delivery; with OneExecutionStateStrategy the command is removed, so a later
        // attach does not show or hide again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        SecurityQuestionsView$$State.ShowLoadingCommand command = new SecurityQuestionsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<RecoverQuestionsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RecoverQuestionsView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores nothing; apply repeats hideLoading on the view being restored.
     */
    public class HideLoadingCommand extends ViewCommand<RecoverQuestionsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecoverQuestionsView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RecoverQuestionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecoverQuestionsView view) {
            view.showLoading();
        }
    }
}
