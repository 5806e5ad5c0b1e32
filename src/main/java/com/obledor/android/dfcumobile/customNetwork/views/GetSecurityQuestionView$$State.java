/*
 * Buffers GetSecurityQuestionView calls so the result of loading security-question items reaches
 * the view even if it is not attached when the result arrives. Every method follows one sequence:
 * build a ViewCommand from the arguments, register it with viewCommands, call the method on each
 * attached view, then report it applied. With OneExecutionStateStrategy, a command registered
 * while detached is kept and applied once to the next view that attaches; one that has already
 * reached the views is dropped. The success command carries a ResponseDescriptionValue, and the
 * failure command carries a message and an error object.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDescriptionValue;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetSecurityQuestionView$$State extends MvpViewState<GetSecurityQuestionView>
        implements GetSecurityQuestionView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Registration must precede the hasNotView check, or a call made with no view would
        // vanish.
        viewCommands.beforeApply(showLoadingCommand);

        // Leaves the command queued; it will be applied by the queue when a view attaches.
        if (hasNotView()) return;

        for (GetSecurityQuestionView view : views) {
            view.showLoading();
        }

        // Clears the command after live delivery so it is not shown again on a later attach.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<GetSecurityQuestionView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetSecurityQuestionView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Queue first, deliver second, discard third, the same order as showLoading.
        HideLoadingCommand hideLoadingCommand = new GetSecurityQuestionView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (GetSecurityQuestionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<GetSecurityQuestionView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetSecurityQuestionView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGenericItemSuccess(ResponseDescriptionValue response) {
        // The local variable name differs from the class, but the command is an
        // OnGenericItemSuccessCommand and is replayed as onGenericItemSuccess.
        OnGenericItemSuccessCommand onGetOperationTypeCommand
                = new OnGenericItemSuccessCommand(response);
        viewCommands.beforeApply(onGetOperationTypeCommand);

        if (hasNotView()) return;

        for (GetSecurityQuestionView view : views) {
            view.onGenericItemSuccess(response);
        }

        viewCommands.afterApply(onGetOperationTypeCommand);
    }

    public class OnGenericItemSuccessCommand extends ViewCommand<GetSecurityQuestionView> {
        /**
         * The item response kept so apply can hand the same object to a view that attaches after
         * the call.
         */
        public final ResponseDescriptionValue response;

        OnGenericItemSuccessCommand(ResponseDescriptionValue response) {
            super("onGenericItemSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(GetSecurityQuestionView mvpView) {
            mvpView.onGenericItemSuccess(response);
        }
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
        // Captures both failure arguments for replay before checking for views.
        OnGenericItemFailedCommand onGetOperationTypeFailedCommand
                = new OnGenericItemFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetOperationTypeFailedCommand);

        if (hasNotView()) return;

        for (GetSecurityQuestionView view : views) {
            view.onGenericItemFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetOperationTypeFailedCommand);
    }

    /**
     * Replays onGenericItemFailed with the stored message and error object.
     */
    public class OnGenericItemFailedCommand extends ViewCommand<GetSecurityQuestionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetSecurityQuestionView mvpView) {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }

}
