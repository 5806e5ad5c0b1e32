/*
 * Forwards content-group loading results from a presenter to each attached ContentGroupView, and
 * keeps any call made while none is attached in Moxy's command queue until a view attaches. Every
 * method builds a command with its arguments, queues it with beforeApply, returns early if
 * hasNotView, otherwise calls each view and then afterApply, which drops the command because each
 * uses OneExecutionStateStrategy. Command names and tags do not match the interface method names,
 * so the mapping lives only in each method and its command's apply.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.callbacks.content.ContentGroupView;

public class ContentGroupView$$State extends MvpViewState<ContentGroupView> implements ContentGroupView {
    @Override
    public void onContentGroupError(String message, ErrorObj error) {
        // onContentGroupError is carried by OnGetContentGroupFailedCommand, tagged
        // onGetContentGroupFailed; its apply calls onContentGroupError again with the stored
        // message and error.
        OnGetContentGroupFailedCommand onGetContentGroupFailedCommand = new OnGetContentGroupFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetContentGroupFailedCommand);
        // With no attached view the command stays queued and afterApply is skipped, so the error
        // reaches the first view to attach.
        if (this.hasNotView()) {
            return;
        }

        for (ContentGroupView view : this.views) {
            view.onContentGroupError(message, error);
        }

        this.viewCommands.afterApply(onGetContentGroupFailedCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContentGroupView view : this.views) {
            view.hideLoading();
        }

        // Runs only after every view has been called, so the command is removed only once delivery
        // to all attached views has finished.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup group) {
        // onContentGroupLoaded maps to OnGetContentGroupSuccessCommand; the group reference is
        // stored as given and handed to the view unchanged.
        OnGetContentGroupSuccessCommand onGetContentGroupSuccessCommand = new OnGetContentGroupSuccessCommand(group);
        this.viewCommands.beforeApply(onGetContentGroupSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContentGroupView view : this.views) {
            view.onContentGroupLoaded(group);
        }

        this.viewCommands.afterApply(onGetContentGroupSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContentGroupView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetContentGroupSuccessCommand extends ViewCommand<ContentGroupView> {
        public final ResponseContentGroup group;

        @Override
        public void apply(ContentGroupView view) {
            view.onContentGroupLoaded(this.group);
        }

        OnGetContentGroupSuccessCommand(ResponseContentGroup group) {
            super("onGetContentGroupSuccess", OneExecutionStateStrategy.class);
            this.group = group;
        }
    }

    public class OnGetContentGroupFailedCommand extends ViewCommand<ContentGroupView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ContentGroupView view) {
            view.onContentGroupError(this.message, this.error);
        }

        OnGetContentGroupFailedCommand(String message, ErrorObj error) {
            super("onGetContentGroupFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    /**
     * Loading commands carry no data, so a delayed delivery just repeats the bare showLoading or
     * hideLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<ContentGroupView> {
        @Override
        public void apply(ContentGroupView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ContentGroupView> {
        @Override
        public void apply(ContentGroupView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
