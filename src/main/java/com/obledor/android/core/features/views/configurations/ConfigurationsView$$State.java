/*
 * Delivers three argument-less calls from a presenter to ConfigurationsView instances through
 * Moxy's command queue. Each public method builds a nested ViewCommand, registers it with
 * viewCommands, calls the same method directly on every view in views, and then hands the command
 * back to the queue. The nested classes are only used when queued commands are replayed to a view
 * that attaches later. The three methods share no state other than that queue.
 */
package com.obledor.android.core.features.views.configurations;

import app.settings.language.ConfigurationsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for ConfigurationsView. Each call is queued as a command before being forwarded
 * to every attached view, so a view that attaches later still receives calls made while none was
 * attached.
 */
public class ConfigurationsView$$State extends MvpViewState<ConfigurationsView> implements ConfigurationsView {

    @Override
    public void setConfigurationsResult() {
        ConfigurationsSetResultCommand command = new ConfigurationsSetResultCommand();
        // beforeApply has to come before the attachment check, because it is the step that keeps
        // the command queued when the method returns early below.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the command waits in the queue; under
        // OneExecutionStateStrategy it is replayed once to the next view that attaches and then
        // removed.
        if (hasNotView()) {
            return;
        }

        for (ConfigurationsView settingsView : views) {
            settingsView.setConfigurationsResult();
        }

        // Under OneExecutionStateStrategy this removes the command again, so a view attaching
        // after this delivery does not receive the result a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ConfigurationsHideLoadingCommand command = new ConfigurationsHideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfigurationsView settingsView : views) {
            settingsView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ConfigurationsShowLoadingCommand command = new ConfigurationsShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfigurationsView settingsView : views) {
            settingsView.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ConfigurationsSetResultCommand extends ViewCommand<ConfigurationsView> {

        ConfigurationsSetResultCommand() {
            super("setConfigurationsResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurationsView mvpView) {
            mvpView.setConfigurationsResult();
        }
    }

    public class ConfigurationsShowLoadingCommand extends ViewCommand<ConfigurationsView> {

        ConfigurationsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurationsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ConfigurationsHideLoadingCommand extends ViewCommand<ConfigurationsView> {

        ConfigurationsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurationsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
