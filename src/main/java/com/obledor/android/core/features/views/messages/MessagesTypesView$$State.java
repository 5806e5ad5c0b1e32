/*
 * Passes four MessagesTypesView calls through Moxy's command queue. Each method builds a command,
 * hands it to viewCommands, calls the same method on every attached view, and then lets
 * OneExecutionStateStrategy discard the command. The attachment check sits between those two queue
 * calls, and that placement is what keeps a call made while detached waiting for replay. The
 * detail callbacks carry either a MessageTypesResult or a message with an ErrorObj; the loading
 * pair carries nothing.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import app.messages2.MessageTypesResult;
import listeners.MessagesTypesView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for the message types screen. It forwards MessagesTypesView calls to attached views
 * and queues each one as a command, so calls made while no view is attached are not lost.
 */
public class MessagesTypesView$$State extends MvpViewState<MessagesTypesView> implements MessagesTypesView {

    @Override
    public void onDetailError(String message, ErrorObj errorObj) {
        OnGetMessagesTypesFailedCommand command = new OnGetMessagesTypesFailedCommand(message, errorObj);
        // Must come before the view check. The one-execution strategy appends the command here,
        // and that queued copy is the only record of the call if no view is attached.
        viewCommands.beforeApply(command);
        // Leaving before afterApply keeps the command queued. When a view attaches, Moxy applies
        // the command and then removes it.
        if (hasNotView()) {
            return;
        }

        // Every attached view is told, not just the first.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MessagesTypesView) it.next()).onDetailError(message, errorObj);
        }
        // Releases the command now that it has been delivered, so a later attach does not replay
        // it.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MessagesTypesView) it.next()).hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onDetailSuccess(MessageTypesResult messageTypesResult) {
        // The command stores the success result by reference until it is delivered.
        OnGetMessagesTypesSuccessCommand command = new OnGetMessagesTypesSuccessCommand(messageTypesResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MessagesTypesView) it.next()).onDetailSuccess(messageTypesResult);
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
            ((MessagesTypesView) it.next()).showLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Its apply routes back to onDetailSuccess, so a view that attaches late gets the result
     * through the same method a live call uses.
     */
    public class OnGetMessagesTypesSuccessCommand extends ViewCommand<MessagesTypesView> {
        public final MessageTypesResult messageTypes;

        OnGetMessagesTypesSuccessCommand(MessageTypesResult messageTypesResult) {
            super("onGetMessagesTypesSuccess", OneExecutionStateStrategy.class);
            this.messageTypes = messageTypesResult;
        }

        @Override
        public void apply(MessagesTypesView detailListener) {
            detailListener.onDetailSuccess(this.messageTypes);
        }
    }

    /**
     * Replays onDetailError with the stored message and error.
     */
    public class OnGetMessagesTypesFailedCommand extends ViewCommand<MessagesTypesView> {
        public final ErrorObj error;
        public final String message;

        OnGetMessagesTypesFailedCommand(String str, ErrorObj errorObj) {
            super("onGetMessagesTypesFailed", OneExecutionStateStrategy.class);
            this.message = str;
            this.error = errorObj;
        }

        @Override
        public void apply(MessagesTypesView detailListener) {
            detailListener.onDetailError(this.message, this.error);
        }
    }

    /**
     * If showLoading was called while no view was attached, this replays it once on the next view
     * to attach.
     */
    public class ShowLoadingCommand extends ViewCommand<MessagesTypesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesTypesView detailListener) {
            detailListener.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessagesTypesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesTypesView detailListener) {
            detailListener.hideLoading();
        }
    }
}
