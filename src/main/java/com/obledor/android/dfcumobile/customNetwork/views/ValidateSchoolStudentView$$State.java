/*
 * Sends each ValidateSchoolStudentView callback to the attached views and keeps it as a command,
 * so that a validation result which arrives while the screen is detached still reaches it. Each
 * public method wraps its arguments in a command and calls viewCommands.beforeApply. It then
 * returns early if views is empty; otherwise it calls the matching method on each view and calls
 * afterApply. OneExecutionStateStrategy makes a queued command run once, either at once or on the
 * next attach, and then drops it.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateSchoolStudent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State class for {@link ValidateSchoolStudentView}.
 */
public class ValidateSchoolStudentView$$State extends MvpViewState<ValidateSchoolStudentView> implements ValidateSchoolStudentView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing first means the loading state is still applied to a view that attaches after
        // this call.
        viewCommands.beforeApply(hideLoadingCommand);

        // When detached, the method stops before afterApply, so the command is kept for replay.
        if (hasNotView()) {
            return;
        }

        for (ValidateSchoolStudentView view : views) {
            view.hideLoading();
        }

        // Removes the command after delivery, so showing it again on reattach is avoided.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onValidateSchoolStudentFailed(String errorMessage, ErrorObj errorObj) {
        OnValidateSchoolStudentFailedCommand onValidateSchoolStudentFailedCommand = new OnValidateSchoolStudentFailedCommand(errorMessage, errorObj);
        // Both the message and the ErrorObj are queued together, so a late view gets the full
        // failure details.
        viewCommands.beforeApply(onValidateSchoolStudentFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ValidateSchoolStudentView view : views) {
            view.onValidateSchoolStudentFailed(errorMessage, errorObj);
        }

        // Runs only after each attached view has been told, and then the command leaves the queue.
        viewCommands.afterApply(onValidateSchoolStudentFailedCommand);
    }

    @Override
    public void onValidateSchoolStudentSuccess(ResponseValidateSchoolStudent resultFromServer) {
        OnValidateSchoolStudentSuccessCommand onValidateSchoolStudentSuccessCommand = new OnValidateSchoolStudentSuccessCommand(resultFromServer);
        viewCommands.beforeApply(onValidateSchoolStudentSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ValidateSchoolStudentView view : views) {
            // Each attached view receives the same ResponseValidateSchoolStudent reference.
            view.onValidateSchoolStudentSuccess(resultFromServer);
        }

        viewCommands.afterApply(onValidateSchoolStudentSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ValidateSchoolStudentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ValidateSchoolStudentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateSchoolStudentView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The two final fields hold the call's arguments so that apply can repeat
     * onValidateSchoolStudentFailed on another view.
     */
    public class OnValidateSchoolStudentFailedCommand extends ViewCommand<ValidateSchoolStudentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnValidateSchoolStudentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateSchoolStudentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ValidateSchoolStudentView mvpView) {
            mvpView.onValidateSchoolStudentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the response so that onValidateSchoolStudentSuccess can be replayed once to a view
     * that was not present.
     */
    public class OnValidateSchoolStudentSuccessCommand extends ViewCommand<ValidateSchoolStudentView> {
        public final ResponseValidateSchoolStudent response;

        OnValidateSchoolStudentSuccessCommand(ResponseValidateSchoolStudent response) {
            super("onValidateSchoolStudentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ValidateSchoolStudentView mvpView) {
            mvpView.onValidateSchoolStudentSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ValidateSchoolStudentView> {
        ShowLoadingCommand() {
            // The tag names the view method, and OneExecutionStateStrategy drops the command once
            // it has been delivered.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateSchoolStudentView mvpView) {
            mvpView.showLoading();
        }
    }
}
