/*
 * Delivers single-content loading results from a presenter to attached ContentView instances,
 * queuing each call in Moxy's viewCommands so none is lost while no view is attached. Each of the
 * four methods builds a matching inner command, queues it with beforeApply, returns if hasNotView,
 * calls the same method on each view, then calls afterApply. Because all commands use
 * OneExecutionStateStrategy, a command is delivered once, either directly or on the next attach,
 * and then removed.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.callbacks.content.ContentView;

public class ContentView$$State extends MvpViewState<ContentView> implements ContentView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Returning here skips afterApply, so the command stays queued and Moxy applies it to the
        // next view that attaches.
        if (this.hasNotView()) {
            return;
        }

        for (ContentView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onContentLoaded(ResponseContent content) {
        // onContentLoaded is recorded as OnGetContentSuccessCommand, tagged onGetContentSuccess;
        // the ResponseContent reference is stored, not copied.
        OnGetContentSuccessCommand onGetContentSuccessCommand = new OnGetContentSuccessCommand(content);
        this.viewCommands.beforeApply(onGetContentSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContentView view : this.views) {
            view.onContentLoaded(content);
        }

        // afterApply comes only after every attached view has been called; under
        // OneExecutionStateStrategy it then drops the command.
        this.viewCommands.afterApply(onGetContentSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContentView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onContentError(String message, ErrorObj error) {
        // onContentError maps to OnGetContentFailedCommand; message and error are stored together
        // so a delivery after attach reproduces the same call.
        OnGetContentFailedCommand onGetContentFailedCommand = new OnGetContentFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetContentFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContentView view : this.views) {
            view.onContentError(message, error);
        }

        this.viewCommands.afterApply(onGetContentFailedCommand);
    }

    public class OnGetContentSuccessCommand extends ViewCommand<ContentView> {
        public final ResponseContent content;

        @Override
        public void apply(ContentView view) {
            view.onContentLoaded(this.content);
        }

        OnGetContentSuccessCommand(ResponseContent content) {
            super("onGetContentSuccess", OneExecutionStateStrategy.class);
            this.content = content;
        }
    }

    /**
     * apply replays the failure to one view at a time, using the two values fixed at construction.
     */
    public class OnGetContentFailedCommand extends ViewCommand<ContentView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ContentView view) {
            view.onContentError(this.message, this.error);
        }

        OnGetContentFailedCommand(String message, ErrorObj error) {
            super("onGetContentFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    /**
     * ShowLoadingCommand and HideLoadingCommand carry no data; delivering one just repeats the
     * bare call on the view.
     */
    public class ShowLoadingCommand extends ViewCommand<ContentView> {
        @Override
        public void apply(ContentView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ContentView> {
        @Override
        public void apply(ContentView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
