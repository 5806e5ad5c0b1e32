/*
 * Forwards showLoading and hideLoading to attached WatchSettingsView views, or holds each call for
 * one delivery to the next view that attaches. Each method queues its command with beforeApply and
 * returns early when no view exists. Otherwise it calls every view and then removes the command
 * with afterApply.
 */
package com.obledor.android.core.features.views.watchSettings;

import watch.WatchSettingsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WatchSettingsView$$State extends MvpViewState<WatchSettingsView> implements WatchSettingsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        // The early return leaves the command queued. If both showLoading and hideLoading happen
        // while no view is attached, both stay queued and are replayed in the order they were
        // called, so the view ends with loading hidden.
        if (hasNotView()) return;
        for(WatchSettingsView view : views)
            view.hideLoading();
        viewCommands.afterApply(command);
    }
    
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(WatchSettingsView view : views)
            view.showLoading();
        viewCommands.afterApply(command);
    }
    
    /**
     * Takes no arguments, so apply simply calls showLoading again on replay.
     */
    public class ShowLoadingCommand extends ViewCommand<WatchSettingsView> {
        @Override
        public void apply(WatchSettingsView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    
    public class HideLoadingCommand extends ViewCommand<WatchSettingsView> {
        @Override
        public void apply(WatchSettingsView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
