/*
 * Forwards presenter calls to any attached ValidateSecurityQuestionView and keeps each one as a
 * command in viewCommands until it has been delivered. All four methods share one order: create
 * the command, call beforeApply, return if there is no view, call the view method on each attached
 * view, then call afterApply. With OneExecutionStateStrategy, a command issued while the screen is
 * detached waits in the queue for the next attach, and a delivered one is removed, so a correct or
 * incorrect answer result is shown once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAnswer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValidateSecurityQuestionView$$State extends MvpViewState<ValidateSecurityQuestionView> implements ValidateSecurityQuestionView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // This runs before the hasNotView check so that a detached screen still gets the hide once
        // it reattaches.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (ValidateSecurityQuestionView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void isCorrect(ResponseValidateAnswer response)
    {
        IsCorrectCommand isCorrectCommand = new IsCorrectCommand(response);
        viewCommands.beforeApply(isCorrectCommand);

        if (hasNotView())
            return;

        for (ValidateSecurityQuestionView view : views)
        {
            view.isCorrect(response);
        }

        // Removes the delivered command, so an attach after this does not report the correct
        // answer again.
        viewCommands.afterApply(isCorrectCommand);
    }

    @Override
    public void isIncorrect(String errorMessage, ErrorObj errorCode)
    {
        // The message and error are kept in the command so a queued isIncorrect can be applied
        // with the same values after the view attaches.
        IsIncorrectCommand isIncorrectCommand = new IsIncorrectCommand(errorMessage, errorCode);
        viewCommands.beforeApply(isIncorrectCommand);

        if (hasNotView())
            return;

        for (ValidateSecurityQuestionView view : views)
        {
            view.isIncorrect(errorMessage, errorCode);
        }

        viewCommands.afterApply(isIncorrectCommand);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ValidateSecurityQuestionView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ValidateSecurityQuestionView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateSecurityQuestionView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    public class IsCorrectCommand extends ViewCommand<ValidateSecurityQuestionView>
    {
        public final ResponseValidateAnswer response;

        IsCorrectCommand(ResponseValidateAnswer response)
        {
            // The tag and strategy class set here govern queuing, and they match the one-shot
            // strategy declared on the interface.
            super("isCorrect", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ValidateSecurityQuestionView mvpView)
        {
            mvpView.isCorrect(response);
        }
    }

    public class IsIncorrectCommand extends ViewCommand<ValidateSecurityQuestionView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        IsIncorrectCommand(String errorMessage, ErrorObj errorCode)
        {
            // The errorCode parameter ends up in the field errorObj, which apply passes back as
            // the second argument.
            super("isIncorrect", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorCode;
        }

        @Override
        public void apply(ValidateSecurityQuestionView mvpView)
        {
            mvpView.isIncorrect(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ValidateSecurityQuestionView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateSecurityQuestionView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
