/*
 * Buffers and forwards the MessagesListView step callbacks and the loading indicator calls. Each
 * overridden method wraps its arguments in a ViewCommand, hands it to the shared viewCommands
 * queue, calls the same method on every attached view, and then lets the command's strategy
 * release it. The queue step comes before the attachment check, so a call made while no view is
 * attached is kept, and Moxy later replays it through the command's apply. All eight commands use
 * OneExecutionStateStrategy, so each reaches a view once after it is queued and is not repeated on
 * later reattachments.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import app.messages2.MessageListResult;
import listeners.MessagesListView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Inherits the views set and the viewCommands queue from MvpViewState. Every method here uses both
 * in the same order: queue, check for views, forward, release.
 */
public class MessagesListView$$State extends MvpViewState<MessagesListView> implements MessagesListView {

    @Override
    public void onStepOneError(String str, ErrorObj errorObj) {
        // The command keeps the same String and ErrorObj references, so a delayed replay hands the
        // view exactly what this call received.
        OnGetOutboxMessagesFailedCommand command = new OnGetOutboxMessagesFailedCommand(str, errorObj);
        // With OneExecutionStateStrategy this appends the command to the queue. It must run before
        // the view check, or a call made while detached would be lost.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued. An error reported while no
        // view is attached is delivered once, when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call in the iteration order of views; with two views
        // attached, both receive the error.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).onStepOneError(str, errorObj);
        }
        // Lets the one-execution strategy drop the command, so a later reattachment does not
        // deliver this error again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onStepTwoSuccess(MessageListResult messageListResult) {
        // Same queue, check, forward, release order; the result object is held by the command
        // until it is delivered.
        OnGetDeletedMessagesSuccessCommand command = new OnGetDeletedMessagesSuccessCommand(messageListResult);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).onStepTwoSuccess(messageListResult);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onStepTwoError(String str, ErrorObj errorObj) {
        OnGetDeletedMessagesFailedCommand command = new OnGetDeletedMessagesFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).onStepTwoError(str, errorObj);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onStepThreeSuccess(MessageListResult messageListResult) {
        // The Outbox-named command carries the third step's result. Its apply calls
        // onStepThreeSuccess, so a replay matches this live call.
        OnGetOutboxMessagesSuccessCommand command = new OnGetOutboxMessagesSuccessCommand(messageListResult);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).onStepThreeSuccess(messageListResult);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Loading toggles are queued too. If showLoading and then hideLoading are called while
        // detached, both commands wait in call order and replay in that order.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onStepThreeError(String message, ErrorObj error) {
        // The Inbox-named failure command holds the third step's error and replays it through
        // onStepThreeError.
        OnGetInboxMessagesFailedCommand command = new OnGetInboxMessagesFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).onStepThreeError(message, error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onStepFourSuccess(MessageListResult messages) {
        // The fourth step's result travels in the Inbox-named success command.
        OnGetInboxMessagesSuccessCommand command = new OnGetInboxMessagesSuccessCommand(messages);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MessagesListView) it.next()).onStepFourSuccess(messages);
        }
        viewCommands.afterApply(command);
    }

    public class OnGetInboxMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListResult messages;

        OnGetInboxMessagesSuccessCommand(MessageListResult messageListResult) {
            // The tag string is only the command's label. Which view method runs on replay is
            // fixed by apply below.
            super("onGetInboxMessagesSuccess", OneExecutionStateStrategy.class);
            this.messages = messageListResult;
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.onStepFourSuccess(this.messages);
        }
    }

    /**
     * Holds the message and error until a view exists to receive onStepThreeError.
     */
    public class OnGetInboxMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final ErrorObj error;
        public final String message;

        OnGetInboxMessagesFailedCommand(String str, ErrorObj errorObj) {
            super("onGetInboxMessagesFailed", OneExecutionStateStrategy.class);
            this.message = str;
            this.error = errorObj;
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.onStepThreeError(this.message, this.error);
        }
    }

    public class OnGetOutboxMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListResult messages;

        OnGetOutboxMessagesSuccessCommand(MessageListResult messageListResult) {
            super("onGetOutboxMessagesSuccess", OneExecutionStateStrategy.class);
            this.messages = messageListResult;
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.onStepThreeSuccess(this.messages);
        }
    }

    /**
     * Its apply calls onStepOneError, so this is the command queued by the first step's failure.
     */
    public class OnGetOutboxMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final ErrorObj error;
        public final String message;

        OnGetOutboxMessagesFailedCommand(String str, ErrorObj errorObj) {
            super("onGetOutboxMessagesFailed", OneExecutionStateStrategy.class);
            this.message = str;
            this.error = errorObj;
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.onStepOneError(this.message, this.error);
        }
    }

    /**
     * Queued by onStepTwoSuccess and replayed through the same method.
     */
    public class OnGetDeletedMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListResult messages;

        OnGetDeletedMessagesSuccessCommand(MessageListResult messageListResult) {
            super("onGetDeletedMessagesSuccess", OneExecutionStateStrategy.class);
            this.messages = messageListResult;
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.onStepTwoSuccess(this.messages);
        }
    }

    /**
     * Queued by onStepTwoError; it carries the message and ErrorObj unchanged.
     */
    public class OnGetDeletedMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final ErrorObj error;
        public final String message;

        OnGetDeletedMessagesFailedCommand(String str, ErrorObj errorObj) {
            super("onGetDeletedMessagesFailed", OneExecutionStateStrategy.class);
            this.message = str;
            this.error = errorObj;
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.onStepTwoError(this.message, this.error);
        }
    }

    /**
     * Carries no data. A view that attaches after showLoading was called runs showLoading once on
     * replay.
     */
    public class ShowLoadingCommand extends ViewCommand<MessagesListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.showLoading();
        }
    }

    /**
     * Counterpart of ShowLoadingCommand; it replays hideLoading once on the next attached view.
     */
    public class HideLoadingCommand extends ViewCommand<MessagesListView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesListView multiStepListener) {
            multiStepListener.hideLoading();
        }
    }
}
