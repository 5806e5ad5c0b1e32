/*
 * Relays background image path results and loading toggles from callers to the attached
 * BackgroundImageManagementView instances through Moxy's command queue. Each of the four methods
 * builds a command holding its arguments, queues it, calls the same method on every attached view
 * and then removes the command. When no view is attached, the early return leaves the command
 * queued so a view receives it on attach. All commands use the one-execution strategy, so a
 * replayed result is applied once and not again on later attaches.
 */
package com.obledor.android.core.features.views.backgroundImageManagement;

import backgroundimage.BackgroundImageManagementView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers use this object in place of a real view, so every method here must both reach the
 * attached views now and leave something to replay when none are attached.
 */
public class BackgroundImageManagementView$$State extends MvpViewState<BackgroundImageManagementView> implements BackgroundImageManagementView {
    @Override
    public void onGetBackgroundImagePathResult(String path) {
        // The path is captured in the command at call time, so a queued call replays this exact
        // string even if a later call passes another; a null path is stored and passed on
        // unchanged.
        GetBackgroundImagePathCommand getBackgroundImagePathCommand = new GetBackgroundImagePathCommand(path);
        this.viewCommands.beforeApply(getBackgroundImagePathCommand);
        if (hasNotView()) {
            return;
        }
        for (BackgroundImageManagementView view : this.views) {
            view.onGetBackgroundImagePathResult(path);
        }
        this.viewCommands.afterApply(getBackgroundImagePathCommand);

    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BackgroundImageManagementView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void onSetBackgroundImagePathResult(Boolean success) {
        // success is a boxed Boolean that is never unboxed here, so a null value reaches the view
        // as null both now and on replay.
        SetBackgroundImagePathCommand setBackgroundImagePathCommand = new SetBackgroundImagePathCommand(success);
        this.viewCommands.beforeApply(setBackgroundImagePathCommand);
        if (hasNotView()) {
            return;
        }
        for (BackgroundImageManagementView view : this.views) {
            view.onSetBackgroundImagePathResult(success);
        }
        this.viewCommands.afterApply(setBackgroundImagePathCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // If showLoading and then hideLoading both arrive with no view attached, both commands
        // stay queued and replay in call order, so the view ends in the state of the last call.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BackgroundImageManagementView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);

    }

    public class GetBackgroundImagePathCommand extends ViewCommand<BackgroundImageManagementView> {
        public final String path;

        GetBackgroundImagePathCommand(String path) {
            super("onGetBackgroundImagePathResult", OneExecutionStateStrategy.class);
            this.path = path;
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.onGetBackgroundImagePathResult(this.path);
        }
    }

    public class SetBackgroundImagePathCommand extends ViewCommand<BackgroundImageManagementView> {
        public final Boolean success;

        SetBackgroundImagePathCommand(Boolean success) {
            super("onSetBackgroundImagePathResult", OneExecutionStateStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.onSetBackgroundImagePathResult(this.success);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BackgroundImageManagementView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BackgroundImageManagementView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.hideLoading();
        }
    }

}
