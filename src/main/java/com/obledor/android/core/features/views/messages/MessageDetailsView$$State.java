/*
 * Moxy view state for MessageDetailsView: message-details results, errors and loading changes
 * become ViewCommand objects run through the shared viewCommands queue. Every method keeps a fixed
 * order: queue the command, return if no view is attached, call each view, then remove the
 * command. That order keeps a delivered result from being replayed and an undelivered one from
 * being lost.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import listeners.MessageDetailsView;
import app.messages2.MessageDetails;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State holder for MessageDetailsView. Success, error and loading calls are queued, delivered to
 * attached views, and replayed once to a view that attaches later.
 */
public class MessageDetailsView$$State extends MvpViewState<MessageDetailsView> implements MessageDetailsView {
    @Override
    public void onTransactionsSuccess(MessageDetails messageDetails) {
        // Holds the MessageDetails reference so a replay passes the attaching view the very object
        // given here.
        MessageDetailsSuccessCommand messageDetailsSuccessCommand = new MessageDetailsSuccessCommand(messageDetails);
        this.viewCommands.beforeApply(messageDetailsSuccessCommand);
        // With no view, the command stays queued and afterApply is skipped until the base class
        // replays it on attach.
        if (this.hasNotView()) {
            return;
        }
        for (MessageDetailsView transactionsListener : this.views) {
            transactionsListener.onTransactionsSuccess(messageDetails);
        }
        // Removing the instance after delivery means a view attaching later does not receive these
        // details a second time.
        this.viewCommands.afterApply(messageDetailsSuccessCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageDetailsView transactionsListener : this.views) {
            transactionsListener.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        // Example: showLoading then onTransactionsSuccess while detached leaves two commands
        // queued; the attaching view gets showLoading first, then the details.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageDetailsView transactionsListener : this.views) {
            transactionsListener.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onTransactionsError(String str, ErrorObj errorObj) {
        // Message and ErrorObj are captured as passed, null included; nothing here checks them
        // before delivery or replay.
        MessageDetailsFailedCommand messageDetailsFailedCommand = new MessageDetailsFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(messageDetailsFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MessageDetailsView transactionsListener : this.views) {
            transactionsListener.onTransactionsError(str, errorObj);
        }
        this.viewCommands.afterApply(messageDetailsFailedCommand);
    }

    public class MessageDetailsSuccessCommand extends ViewCommand<MessageDetailsView> {
        public final MessageDetails messageDetails;

        MessageDetailsSuccessCommand(MessageDetails messageDetails) {
            // The tag is a label; the strategy matches commands by instance, so repeated successes
            // queued while detached are each replayed in order.
            super("onMessageDetailsSuccess", OneExecutionStateStrategy.class);
            this.messageDetails = messageDetails;
        }

        @Override
        public void apply(MessageDetailsView transactionsListener) {
            transactionsListener.onTransactionsSuccess(this.messageDetails);
        }
    }

    public class MessageDetailsFailedCommand extends ViewCommand<MessageDetailsView> {
        public final String message;
        public final ErrorObj error;

        MessageDetailsFailedCommand(String message, ErrorObj error) {
            super("onMessageDetailsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(MessageDetailsView transactionsListener) {
            // Replay calls onTransactionsError with the stored pair, exactly as the live loop
            // does.
            transactionsListener.onTransactionsError(this.message, this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageDetailsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDetailsView transactionsListener) {
            transactionsListener.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageDetailsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDetailsView transactionsListener) {
            transactionsListener.hideLoading();
        }
    }
}
