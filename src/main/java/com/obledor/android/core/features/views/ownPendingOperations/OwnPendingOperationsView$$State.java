/*
 * Queues loading-indicator calls and forwards them to every attached view, so a screen that
 * attaches later still gets calls made while none was attached. showLoading and hideLoading each
 * build a command, register it with viewCommands, call the same method on each view in views, then
 * report delivery with afterApply. The inner commands replay the call from the queue.
 */
package com.obledor.android.core.features.views.ownPendingOperations;

import java.util.Iterator;

import legacy.OwnPendingOperationsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OwnPendingOperationsView$$State extends MvpViewState<OwnPendingOperationsView> implements OwnPendingOperationsView {
    public OwnPendingOperationsView$$State() {
    }

    @Override
    public void hideLoading() {
        OwnPendingOperationsView$$State.HideLoadingCommand command = new OwnPendingOperationsView$$State.HideLoadingCommand();
        // Registered before the attached-view check, so the call is kept even when no view is
        // listening yet.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so under OneExecutionStateStrategy the command stays
        // queued until the next view attaches.
        if (this.hasNotView()) {
            return;
        }

        Iterator<OwnPendingOperationsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            OwnPendingOperationsView view = iterator.next();
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy this removes the delivered command, so it is not
        // replayed on a later attach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        OwnPendingOperationsView$$State.ShowLoadingCommand command = new OwnPendingOperationsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<OwnPendingOperationsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            OwnPendingOperationsView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays hideLoading on a view being restored from the queue.
     */
    public class HideLoadingCommand extends ViewCommand<OwnPendingOperationsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OwnPendingOperationsView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OwnPendingOperationsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OwnPendingOperationsView view) {
            view.showLoading();
        }
    }
}
