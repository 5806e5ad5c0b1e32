/*
 * Delivers the outcome of an external approval status change, plus loading toggles, to whichever
 * views are attached, and holds the outcome for later if none is. Every public method packs its
 * arguments into a matching inner command, registers it via viewCommands.beforeApply, and stops
 * there when hasNotView is true. Otherwise it invokes the same method on each attached view and
 * calls afterApply, which under the one-execution strategy removes the command so it is not
 * replayed. The inner command classes are what Moxy replays: each apply calls the same view method
 * with the stored arguments.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseChangeExternalApprovalStatus;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implementing the view interface lets callers treat this object as the view itself, whether or
 * not a screen is attached.
 */
public class ChangeExternalApprovalStatusView$$State extends MvpViewState<ChangeExternalApprovalStatusView> implements ChangeExternalApprovalStatusView  {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand =  new ShowLoadingCommand();
        // Order matters: the command must be in the queue before the attached check, or a call
        // made while no view is attached would be lost.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChangeExternalApprovalStatusView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand =  new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChangeExternalApprovalStatusView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onChangeExternalApprovalStatusSuccess(ResponseChangeExternalApprovalStatus onlineApprovalResponse) {
        // The command stores a reference to the response object, so a replay hands the view the
        // same instance it would have received directly.
        OnChangeExternalApprovalStatusSuccessCommand onChangeExternalApprovalStatusSuccessCommand = new OnChangeExternalApprovalStatusSuccessCommand(onlineApprovalResponse);
        this.viewCommands.beforeApply(onChangeExternalApprovalStatusSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChangeExternalApprovalStatusView view : this.views) {
            view.onChangeExternalApprovalStatusSuccess(onlineApprovalResponse);
        }

        // Skipped on the early return, which is why a success that found no view remains queued
        // for the next attach.
        this.viewCommands.afterApply(onChangeExternalApprovalStatusSuccessCommand);
    }

    @Override
    public void onChangeExternalApprovalStatusFailed(String errorMessage, ErrorObj errorObj) {
        OnChangeExternalApprovalStatusFailedCommand onChangeExternalApprovalStatusFailedCommand = new OnChangeExternalApprovalStatusFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onChangeExternalApprovalStatusFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChangeExternalApprovalStatusView view : this.views) {
            view.onChangeExternalApprovalStatusFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onChangeExternalApprovalStatusFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ChangeExternalApprovalStatusView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeExternalApprovalStatusView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChangeExternalApprovalStatusView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeExternalApprovalStatusView view) {
            view.hideLoading();
        }
    }

    public class OnChangeExternalApprovalStatusSuccessCommand extends ViewCommand<ChangeExternalApprovalStatusView> {
        public final ResponseChangeExternalApprovalStatus response;

        OnChangeExternalApprovalStatusSuccessCommand(ResponseChangeExternalApprovalStatus response) {
            // The tag names the view method, and the strategy class makes the queue drop this
            // command once it has been applied.
            super("onChangeExternalApprovalStatusSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ChangeExternalApprovalStatusView view) {
            view.onChangeExternalApprovalStatusSuccess(this.response);
        }
    }

    public class OnChangeExternalApprovalStatusFailedCommand extends ViewCommand<ChangeExternalApprovalStatusView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChangeExternalApprovalStatusFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeExternalApprovalStatusFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeExternalApprovalStatusView view) {
            view.onChangeExternalApprovalStatusFailed(this.errorMessage, this.errorObj);
        }
    }
}
