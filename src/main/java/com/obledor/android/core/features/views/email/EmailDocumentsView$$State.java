/*
 * Sits between a presenter and the email-documents screen so that results of sending email reach
 * the view even if it is detached at the time. Each callback builds its command, records it in
 * viewCommands, delivers the call to each attached view and then marks the command applied.
 * Returning early when no view is attached leaves the command queued for one replay on attach,
 * because OneExecutionStateStrategy keeps a command only between beforeApply and afterApply.
 * onSuccess and onFailure map to the SendEmailOperation commands, while onCompleted and
 * onServiceError map to the SendEmailWithAttachment ones.
 */
package com.obledor.android.core.features.views.email;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import app.network.callback.EmailDocumentsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for EmailDocumentsView in the email flow. Each listener callback maps to a command
 * with an email-specific name, and the apply method of that command calls the same callback again
 * on replay.
 */
public class EmailDocumentsView$$State extends MvpViewState<EmailDocumentsView> implements EmailDocumentsView {
    /**
     * Recorded as SendEmailWithAttachmentFailedCommand, whose apply calls onServiceError, so a
     * replay reaches the same callback with the same message and error.
     */
    @Override
    public void onServiceError(String message, ErrorObj error) {
        SendEmailWithAttachmentFailedCommand
        command = new SendEmailWithAttachmentFailedCommand(message, error);
        // Recording comes before the view check, so the failure is kept even when no screen is
        // attached to show it.
        viewCommands.beforeApply(command);
        // Skipping afterApply here is what keeps the command pending until a view attaches.
        if (hasNotView()) return;
        for(EmailDocumentsView view : views) {
            view.onServiceError(message, error);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void onFailure(String message, ErrorObj error) {
        // Takes the same arguments as onServiceError but goes to SendEmailOperationFailedCommand,
        // so the two failures stay distinct commands in the queue.
        SendEmailOperationFailedCommand
        command = new SendEmailOperationFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(EmailDocumentsView view : views) {
            view.onFailure(message, error);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void onSuccess(ResponseGeneric response) {
        SendEmailOperationSuccessCommand
        command = new SendEmailOperationSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(EmailDocumentsView view : views) {
            view.onSuccess(response);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void hideLoading() {
        HideLoadingCommand
        command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(EmailDocumentsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void onCompleted(ResponseGeneric response) {
        // onCompleted carries a ResponseGeneric like onSuccess, yet is recorded under the
        // attachment command, so the two outcomes remain separate callbacks on replay too.
        SendEmailWithAttachmentSuccessCommand
        command = new SendEmailWithAttachmentSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(EmailDocumentsView view : views) {
            // Each attached view receives the same response instance.
            view.onCompleted(response);
        }
        // After delivery the strategy drops the command, so a view attaching later does not see
        // this result again.
        viewCommands.afterApply(command);
    }
    @Override
    public void showLoading() {
        ShowLoadingCommand
        command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(EmailDocumentsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }
    public class SendEmailOperationSuccessCommand extends ViewCommand<EmailDocumentsView> {
        public final ResponseGeneric response;
        @Override
        public void apply(EmailDocumentsView view) {
            view.onSuccess(response);
        }
        SendEmailOperationSuccessCommand(ResponseGeneric response) {
            super("onSendEmailOperationSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }
    }
    public class SendEmailOperationFailedCommand extends ViewCommand<EmailDocumentsView> {
        public final String message;
        public final ErrorObj error;
        @Override
        public void apply(EmailDocumentsView view) {
            view.onFailure(message, error);
        }
        SendEmailOperationFailedCommand(String message, ErrorObj error) {
            super("onSendEmailOperationFailed", OneExecutionStateStrategy.class);
            this.message=message;
            this.error=error;
        }
    }
    /**
     * Replays onCompleted, not onSuccess, carrying the response that was given to onCompleted.
     */
    public class SendEmailWithAttachmentSuccessCommand extends ViewCommand<EmailDocumentsView> {
        public final ResponseGeneric response;
        @Override
        public void apply(EmailDocumentsView view) {
            view.onCompleted(response);
        }
        SendEmailWithAttachmentSuccessCommand(ResponseGeneric response) {
            super("onSendEmailWithAttachmentSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }
    }
    /**
     * Replays onServiceError with the message and error captured at the time of the call.
     */
    public class SendEmailWithAttachmentFailedCommand extends ViewCommand<EmailDocumentsView> {
        public final String message;
        public final ErrorObj error;
        @Override
        public void apply(EmailDocumentsView view) {
            view.onServiceError(message, error);
        }
        SendEmailWithAttachmentFailedCommand(String message, ErrorObj error) {
            super("onSendEmailWithAttachmentFailed", OneExecutionStateStrategy.class);
            this.message=message;
            this.error=error;
        }
    }
    /**
     * There are no arguments to store; the loading commands differ from the others in carrying no
     * payload.
     */
    public class ShowLoadingCommand extends ViewCommand<EmailDocumentsView> {
        @Override
        public void apply(EmailDocumentsView view) {
            view.showLoading();
        }
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    public class HideLoadingCommand extends ViewCommand<EmailDocumentsView> {
        @Override
        public void apply(EmailDocumentsView view) {
            view.hideLoading();
        }
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
