/*
 * Moxy view state for ConfirmationDataView: success, failure, validation-error and loading calls
 * each become a ViewCommand in the shared viewCommands queue before being forwarded to attached
 * views. All five commands use OneExecutionStateStrategy, so a command is dropped once delivered
 * live and otherwise held until the base class replays it on attach. Every method follows the same
 * order, and the order matters: record, check for views, deliver, then remove.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.List;

import app.login.ConfirmationDataView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValidateSecurityQuestionView$$State extends MvpViewState<ConfirmationDataView> implements ConfirmationDataView {
    @Override
    public void showConfirmation(ResponseGenericConfirmation responseGenericConfirmation) {
        // The command captures the confirmation response so a view that attaches later still
        // receives showConfirmation with the same object.
        CheckSecurityQuestionSuccessCommand  checkSecurityQuestionSuccessCommand = new CheckSecurityQuestionSuccessCommand(responseGenericConfirmation);
        // Queueing comes first; if it followed the view check, a confirmation arriving while no
        // view is attached would never reach one.
        this.viewCommands.beforeApply(checkSecurityQuestionSuccessCommand);
        // No view attached: leave the command in the queue and skip delivery; afterApply must not
        // run here or the pending command would be removed.
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmationDataView confirmationDataView : this.views) {
            confirmationDataView.showConfirmation(responseGenericConfirmation);
        }
        this.viewCommands.afterApply(checkSecurityQuestionSuccessCommand);
    }

    @Override
    public void showConfirmationError(String str, ErrorObj errorObj) {
        // Both the message string and the ErrorObj are kept, so replay calls showConfirmationError
        // with the same pair, including any null passed in.
        CheckSecurityQuestionFailedCommand checkSecurityQuestionFailedCommand = new CheckSecurityQuestionFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(checkSecurityQuestionFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmationDataView confirmationDataView : this.views) {
            confirmationDataView.showConfirmationError(str, errorObj);
        }
        this.viewCommands.afterApply(checkSecurityQuestionFailedCommand);
    }

    @Override
    public void showConfirmationValidationErrors(String str, ErrorObj errorObj, List<String> list) {
        // This MandatoryPermissionsFailedCommand is the one nested in this class, not the
        // login-questions class of the same name; its apply calls
        // showConfirmationValidationErrors.
        MandatoryPermissionsFailedCommand mandatoryPermissionsFailedCommand = new MandatoryPermissionsFailedCommand(str, errorObj, list);
        this.viewCommands.beforeApply(mandatoryPermissionsFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmationDataView confirmationDataView : this.views) {
            confirmationDataView.showConfirmationValidationErrors(str, errorObj, list);
        }
        // Removal happens after the loop, so if a view throws during delivery this line is not
        // reached and the command remains queued.
        this.viewCommands.afterApply(mandatoryPermissionsFailedCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is queued even with no view attached, so an attaching view receives it after
        // any earlier queued showLoading, in call order.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmationDataView confirmationDataView : this.views) {
            confirmationDataView.hideLoading();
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
        for (ConfirmationDataView confirmationDataView : this.views) {
            confirmationDataView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class CheckSecurityQuestionSuccessCommand extends ViewCommand<ConfirmationDataView> {
        public final ResponseGenericConfirmation confirmation;

        CheckSecurityQuestionSuccessCommand(ResponseGenericConfirmation confirmation) {
            // Tag only; the strategy tracks this command by instance, so a second confirmation
            // queued while detached is replayed as well, after the first.
            super("onCheckValidateSecurityQuestionSuccess", OneExecutionStateStrategy.class);
            this.confirmation = confirmation;
        }

        @Override
        public void apply(ConfirmationDataView confirmationDataView) {
            confirmationDataView.showConfirmation(this.confirmation);
        }
    }

    public class CheckSecurityQuestionFailedCommand extends ViewCommand<ConfirmationDataView> {
        public final String message;
        public final ErrorObj error;

        CheckSecurityQuestionFailedCommand(String message, ErrorObj error) {
            super("onCheckValidateSecurityQuestionFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ConfirmationDataView confirmationDataView) {
            confirmationDataView.showConfirmationError(this.message, this.error);
        }
    }

    public class MandatoryPermissionsFailedCommand extends ViewCommand<ConfirmationDataView> {
        public final String message;
        public final ErrorObj error;
        /**
         * Same list reference as the caller passed; nothing here copies it or checks it for null.
         */
        public final List<String> errors;

        MandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> errors) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            this.errors = errors;
        }

        @Override
        public void apply(ConfirmationDataView confirmationDataView) {
            confirmationDataView.showConfirmationValidationErrors(this.message, this.error, this.errors);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ConfirmationDataView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationDataView confirmationDataView) {
            confirmationDataView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ConfirmationDataView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationDataView confirmationDataView) {
            confirmationDataView.hideLoading();
        }
    }
}
