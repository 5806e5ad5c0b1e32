/*
 * Delivers the outcome of a release-notes fetch to every attached view through Moxy's view-state,
 * queuing each call so it survives a period with no view attached. The outcome is either the data
 * or a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.releaseNotes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import releasenotes.ReleaseNotesView;
import app.model.releasenotes.ReleaseNotesInfo;

public class ReleaseNotesView$$State extends MvpViewState<ReleaseNotesView> implements ReleaseNotesView {
    @Override
    public void onGetReleaseNotesFailed(String message, ErrorObj error) {
        GetReleaseNotesFailedCommand getReleaseNotesFailedCommand = new GetReleaseNotesFailedCommand(message, error);
        this.viewCommands.beforeApply(getReleaseNotesFailedCommand);

        // With no view attached, returning here leaves the command queued and afterApply is never
        // reached, so the next attached view gets the call through apply.
        if (hasNotView()) return;

        for (ReleaseNotesView view : this.views) {
            // Attached views get the live arguments directly. The command holds the same
            // references, and they are used only on replay.
            view.onGetReleaseNotesFailed(message, error);
        }

        this.viewCommands.afterApply(getReleaseNotesFailedCommand);
    }

    @Override
    public void onGetReleaseNotesSuccess(ReleaseNotesInfo data) {
        GetReleaseNotesSuccessCommand getReleaseNotesSuccessCommand = new GetReleaseNotesSuccessCommand(data);
        this.viewCommands.beforeApply(getReleaseNotesSuccessCommand);

        if (hasNotView()) return;

        for (ReleaseNotesView view : this.views) {
            view.onGetReleaseNotesSuccess(data);
        }

        this.viewCommands.afterApply(getReleaseNotesSuccessCommand);
    }

    public class GetReleaseNotesSuccessCommand extends ViewCommand<ReleaseNotesView> {
        /**
         * Holds whatever was passed to onGetReleaseNotesSuccess, null included, so a replay passes
         * exactly that value.
         */
        public final ReleaseNotesInfo info;

        GetReleaseNotesSuccessCommand(ReleaseNotesInfo info) {
            super("onGetReleaseNotesSuccess", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(ReleaseNotesView mvpView) {
            mvpView.onGetReleaseNotesSuccess(info);
        }
    }

    public class GetReleaseNotesFailedCommand extends ViewCommand<ReleaseNotesView> {
        public final String message;
        public final ErrorObj error;

        GetReleaseNotesFailedCommand(String message, ErrorObj error) {
            // The tag names the view method. Under OneExecutionStateStrategy the command is
            // dropped once applied instead of being kept for later views.
            super("onGetReleaseNotesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ReleaseNotesView mvpView) {
            mvpView.onGetReleaseNotesFailed(message, error);
        }
    }


}
