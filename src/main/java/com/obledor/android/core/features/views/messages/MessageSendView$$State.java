/*
 * Moxy view state for MessageSendView that turns each success, error and loading call into a
 * ViewCommand. The command runs through the shared viewCommands queue before and after being
 * forwarded to every view in this.views. All four commands use OneExecutionStateStrategy, which
 * adds a command on beforeApply and removes that same instance on afterApply.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import listeners.MessageSendView;
import app.messages2.MessageActionResult;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State holder for MessageSendView. Each call is queued and delivered to every attached view, or
 * kept and replayed once when a view attaches.
 */
public class MessageSendView$$State extends MvpViewState<MessageSendView> implements MessageSendView {
    @Override
    public void onProductsError(String str, ErrorObj errorObj) {
        // Message and ErrorObj are captured first so that a call made with no view attached can be
        // repeated with the same values later.
        SendMessageFailedCommand sendMessageFailedCommand = new SendMessageFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(sendMessageFailedCommand);
        // Returning before afterApply is what keeps the send failure pending for replay.
        if (this.hasNotView()) {
            return;
        }
        for (MessageSendView productsListener : this.views) {
            productsListener.onProductsError(str, errorObj);
        }
        this.viewCommands.afterApply(sendMessageFailedCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageSendView productsListener : this.views) {
            productsListener.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onProductsSuccess(MessageActionResult messageActionResult) {
        // The result is kept by reference; replay hands the same MessageActionResult to
        // onProductsSuccess.
        SendMessageSuccessCommand sendMessageSuccessCommand = new SendMessageSuccessCommand(messageActionResult);
        this.viewCommands.beforeApply(sendMessageSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageSendView productsListener : this.views) {
            productsListener.onProductsSuccess(messageActionResult);
        }
        // After this removal the result is no longer replayed, even to a view that attaches later.
        this.viewCommands.afterApply(sendMessageSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Example: showLoading, onProductsSuccess and hideLoading all called while detached queue
        // three commands; an attaching view receives them in that call order.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageSendView productsListener : this.views) {
            productsListener.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class SendMessageSuccessCommand extends ViewCommand<MessageSendView> {
        public final MessageActionResult messageActionResult;

        SendMessageSuccessCommand(MessageActionResult messageActionResult) {
            // Label only; since the strategy removes by instance, two sends finishing while
            // detached leave two commands, replayed oldest first.
            super("onSendMessageSuccess", OneExecutionStateStrategy.class);
            this.messageActionResult = messageActionResult;
        }

        @Override
        public void apply(MessageSendView productsListener) {
            productsListener.onProductsSuccess(this.messageActionResult);
        }
    }

    public class SendMessageFailedCommand extends ViewCommand<MessageSendView> {
        public final String message;
        public final ErrorObj error;

        SendMessageFailedCommand(String message, ErrorObj error) {
            super("onSendMessageFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(MessageSendView productsListener) {
            productsListener.onProductsError(this.message, this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageSendView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageSendView productsListener) {
            productsListener.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageSendView> {

        HideLoadingCommand() {
            // Without fields, each HideLoadingCommand differs only by instance; every queued one
            // is replayed, so two hides while detached give two hideLoading calls.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageSendView productsListener) {
            productsListener.hideLoading();
        }
    }
}
