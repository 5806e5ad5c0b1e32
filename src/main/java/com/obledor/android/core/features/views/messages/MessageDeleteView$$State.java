/*
 * Moxy view state for MessageDeleteView that wraps its success, error and loading calls in
 * ViewCommand objects passed through the shared viewCommands queue. Each method records its
 * command and returns early when no view is attached; otherwise it calls every view directly and
 * then removes the command. Live delivery and replay therefore use the same method and arguments.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import listeners.MessageDeleteView;
import app.messages2.MessageActionResult;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State holder for MessageDeleteView. Each call is queued, sent to every attached view, and
 * replayed once if no view is attached at the time.
 */
public class MessageDeleteView$$State extends MvpViewState<MessageDeleteView> implements MessageDeleteView {
    @Override
    public void onAccountDetailsError(String str, ErrorObj errorObj) {
        // The failure command pairs the message with the ErrorObj so replay calls
        // onAccountDetailsError with the same two values.
        DeleteMessageFailedCommand deleteMessageFailedCommand = new DeleteMessageFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(deleteMessageFailedCommand);
        // The early return leaves the command queued; afterApply must run only after real
        // delivery, or a pending error would be lost.
        if (this.hasNotView()) {
            return;
        }
        for (MessageDeleteView accountDetailsListener : this.views) {
            accountDetailsListener.onAccountDetailsError(str, errorObj);
        }
        this.viewCommands.afterApply(deleteMessageFailedCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageDeleteView accountDetailsListener : this.views) {
            accountDetailsListener.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // showLoading queues like any result; if the view attaches after a later hideLoading, it
        // receives showLoading then hideLoading and ends with loading hidden.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageDeleteView accountDetailsListener : this.views) {
            accountDetailsListener.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onAccountDetailsSuccess(MessageActionResult messageActionResult) {
        // The MessageActionResult is stored by reference; replay delivers that same object through
        // onAccountDetailsSuccess.
        DeleteMessageSuccessCommand deleteMessageSuccessCommand = new DeleteMessageSuccessCommand(messageActionResult);
        this.viewCommands.beforeApply(deleteMessageSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageDeleteView accountDetailsListener : this.views) {
            accountDetailsListener.onAccountDetailsSuccess(messageActionResult);
        }
        // Removed after the loop; if a view throws during delivery this line is not reached and
        // the command remains queued.
        this.viewCommands.afterApply(deleteMessageSuccessCommand);
    }

    public class DeleteMessageSuccessCommand extends ViewCommand<MessageDeleteView> {
        public final MessageActionResult messageActionResult;

        DeleteMessageSuccessCommand(MessageActionResult messageActionResult) {
            // The tag is a label only; OneExecutionStateStrategy adds and removes by command
            // instance, so two results queued while detached are both replayed, oldest first.
            super("onDeleteMessageSuccess", OneExecutionStateStrategy.class);
            this.messageActionResult = messageActionResult;
        }

        @Override
        public void apply(MessageDeleteView accountDetailsListener) {
            accountDetailsListener.onAccountDetailsSuccess(this.messageActionResult);
        }
    }

    public class DeleteMessageFailedCommand extends ViewCommand<MessageDeleteView> {
        public final String message;
        public final ErrorObj error;

        DeleteMessageFailedCommand(String message, ErrorObj error) {
            super("onDeleteMessageFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(MessageDeleteView accountDetailsListener) {
            // Replay goes through onAccountDetailsError, matching the live path in the method
            // above.
            accountDetailsListener.onAccountDetailsError(this.message, this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageDeleteView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDeleteView accountDetailsListener) {
            accountDetailsListener.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageDeleteView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDeleteView accountDetailsListener) {
            accountDetailsListener.hideLoading();
        }
    }
}
