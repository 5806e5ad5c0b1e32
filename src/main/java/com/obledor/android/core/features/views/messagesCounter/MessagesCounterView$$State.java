/*
 * Relays NewCountCallback calls to attached views through Moxy's command queue. A call to
 * onNewCount, onError, showLoading or hideLoading becomes a command, and viewCommands queues it
 * first. Attached views then get the call, and only after that does the one-execution strategy
 * drop the command. When no view is attached, the method stops before that drop, so the command
 * waits and Moxy applies it to the next view that attaches.
 */
package com.obledor.android.core.features.views.messagesCounter;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import java.util.Iterator;

import app.newcount.NewCountCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Typed on NewCountCallback: the views set holds NewCountCallback instances, and every command's
 * apply takes one.
 */
public class MessagesCounterView$$State extends MvpViewState<NewCountCallback> implements NewCountCallback {

    @Override
    public void onNewCount(ResponseMessageNewCount responseMessageNewCount) {
        // The response object is stored in the command, so a replay passes the same
        // ResponseMessageNewCount instance.
        OnGetMessagesCounterSuccessCommand command = new OnGetMessagesCounterSuccessCommand(responseMessageNewCount);
        // Queuing happens before the attachment check, so nothing is lost while no view is
        // attached.
        viewCommands.beforeApply(command);
        // Example: if the counter arrives while detached, the command stays queued. The first view
        // to attach receives onNewCount once, and the command is then removed.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the same response.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((NewCountCallback) it.next()).onNewCount(responseMessageNewCount);
        }
        // Without this call, the one-execution command would stay queued and be replayed on the
        // next attach.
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
            ((NewCountCallback) it.next()).hideLoading();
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
            ((NewCountCallback) it.next()).showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError(String message, ErrorObj errorObj) {
        // Failures follow the same path; the message and ErrorObj travel in the command.
        OnGetMessagesCounterFailedCommand command = new OnGetMessagesCounterFailedCommand(message, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((NewCountCallback) it.next()).onError(message, errorObj);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays onNewCount with the stored response.
     */
    public class OnGetMessagesCounterSuccessCommand extends ViewCommand<NewCountCallback> {
        public final ResponseMessageNewCount newCount;

        OnGetMessagesCounterSuccessCommand(ResponseMessageNewCount responseMessageNewCount) {
            super("onGetMessagesCounterSuccess", OneExecutionStateStrategy.class);
            this.newCount = responseMessageNewCount;
        }

        @Override
        public void apply(NewCountCallback newCountCallback) {
            newCountCallback.onNewCount(this.newCount);
        }
    }

    /**
     * Replays onError with the stored message and ErrorObj.
     */
    public class OnGetMessagesCounterFailedCommand extends ViewCommand<NewCountCallback> {
        public final ErrorObj error;
        public final String message;

        OnGetMessagesCounterFailedCommand(String str, ErrorObj errorObj) {
            super("onGetMessagesCounterFailed", OneExecutionStateStrategy.class);
            this.message = str;
            this.error = errorObj;
        }

        @Override
        public void apply(NewCountCallback newCountCallback) {
            newCountCallback.onError(this.message, this.error);
        }
    }

    /**
     * Carries no payload; it replays showLoading once.
     */
    public class ShowLoadingCommand extends ViewCommand<NewCountCallback> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewCountCallback newCountCallback) {
            newCountCallback.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<NewCountCallback> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewCountCallback newCountCallback) {
            newCountCallback.hideLoading();
        }
    }
}
