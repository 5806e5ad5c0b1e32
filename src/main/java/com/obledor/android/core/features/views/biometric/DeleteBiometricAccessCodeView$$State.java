/*
 * Forwards the outcome of deleting a biometric access code, plus loading toggles, from callers to
 * the attached DeleteBiometricAccessCodeView instances. Each method queues a command holding its
 * arguments, calls the same method on every attached view, then removes the command. When no view
 * is attached, the early return leaves the command queued.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import app.callbacks2.DeleteBiometricAccessCodeView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues DeleteBiometricAccessCodeView calls. With OneExecutionStateStrategy, a confirmation or
 * failure that arrives while no view is attached is delivered once on the next attach.
 */
public class DeleteBiometricAccessCodeView$$State extends MvpViewState<DeleteBiometricAccessCodeView> implements DeleteBiometricAccessCodeView {
    @Override
    public void onConfirmFailed(String message, ErrorObj errorObj) {
        // A failure carries only message and errorObj; both are stored as given, so null values
        // reach onConfirmFailed unchanged on replay.
        DeleteBiometricAccessFailedCommand deleteBiometricAccessFailedCommand = new DeleteBiometricAccessFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(deleteBiometricAccessFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (DeleteBiometricAccessCodeView view : this.views) {
            view.onConfirmFailed(message, errorObj);
        }
        this.viewCommands.afterApply(deleteBiometricAccessFailedCommand);

    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued before the view check; if it came after the early return, a view attaching later
        // would never receive this hideLoading call.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (DeleteBiometricAccessCodeView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void onConfirmed(ResponseGenericConfirmation confirmation) {
        // The confirmation response object is held by reference in the command until it is applied
        // or removed.
        DeleteBiometricAccessSuccessCommand deleteBiometricAccessSuccessCommand = new DeleteBiometricAccessSuccessCommand(confirmation);
        this.viewCommands.beforeApply(deleteBiometricAccessSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (DeleteBiometricAccessCodeView view : this.views) {
            view.onConfirmed(confirmation);
        }
        // afterApply runs only after every attached view was called, so removing the command here
        // prevents a second delivery of the same confirmation.
        this.viewCommands.afterApply(deleteBiometricAccessSuccessCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (DeleteBiometricAccessCodeView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);

    }


    public class DeleteBiometricAccessSuccessCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        public final ResponseGenericConfirmation confirmation;

        /**
         * The parameter confirm is stored in the field confirmation, which apply passes to
         * onConfirmed.
         */
        DeleteBiometricAccessSuccessCommand(ResponseGenericConfirmation confirm) {
            super("onDeleteBiometricAccessSuccess", OneExecutionStateStrategy.class);
            this.confirmation = confirm;
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView confirmationCallbacks) {
            confirmationCallbacks.onConfirmed(this.confirmation);
        }
    }

    public class DeleteBiometricAccessFailedCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        public final String message;
        /**
         * errorObj carries the same name as the onConfirmFailed parameter it is replayed into.
         */
        public final ErrorObj errorObj;

        DeleteBiometricAccessFailedCommand(String message, ErrorObj errorObj) {
            super("onDeleteBiometricAccessFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView confirmationCallbacks) {
            // Replays onConfirmFailed with the stored message first, then errorObj.
            confirmationCallbacks.onConfirmFailed(this.message, this.errorObj);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView confirmationCallbacks) {
            // Showing and hiding queue as separate commands, so both replay in call order after a
            // period with no view.
            confirmationCallbacks.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView confirmationCallbacks) {
            confirmationCallbacks.hideLoading();
        }
    }

}
