/*
 * Relays the presenter's language and region calls to LanguageRegionView instances through Moxy's
 * command queue, with one nested ViewCommand type per view method. Every public method follows the
 * same order: it builds a command holding the arguments and queues it with beforeApply. If no view
 * is attached it returns early; otherwise it calls the same method on each attached view and
 * dequeues the command with afterApply. Commands left queued are replayed in the order they were
 * queued when a view attaches, and OneExecutionStateStrategy removes each one after that single
 * replay.
 */
package com.obledor.android.core.features.views.configurations;

import app.settings.language.LanguageRegionView;

import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsConfigurationView$$State extends MvpViewState<LanguageRegionView> implements LanguageRegionView {

    @Override
    public void setRegionEnabled(boolean offlineAR) {
        // The flag is copied into the command as a primitive, so a later replay uses the value
        // passed in this call.
        SettingsShowOfflineARCommand command = new SettingsShowOfflineARCommand(offlineAR);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply and leaves the command queued; for example,
        // setRegionEnabled(true) called while no view is attached reaches the next view that
        // attaches, once.
        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.setRegionEnabled(offlineAR);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLanguageRegion(LanguageRegionDefinition languageRegionDefinition) {
        // The command keeps this same LanguageRegionDefinition reference, so a replay hands over
        // the object itself rather than a snapshot of its fields.
        SettingsShowLanguageRegionDefinitionCommand command = new SettingsShowLanguageRegionDefinitionCommand(languageRegionDefinition);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            // Views are called directly with the argument rather than through command.apply, so
            // apply only runs when queued commands are replayed.
            languageRegionView.showLanguageRegion(languageRegionDefinition);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean offlineMode) {
        // Each call queues its own command, so setLoadingVisible(true) followed by
        // setLoadingVisible(false) while detached replays both in that order, leaving the view
        // with false.
        SettingsShowOfflineModeCommand command = new SettingsShowOfflineModeCommand(offlineMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.setLoadingVisible(offlineMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLanguageChanged(Boolean success) {
        // success is a boxed Boolean and is stored without unboxing, so a null value reaches the
        // view unchanged and any null handling is left to the view.
        SettingsSetEndpointCommand command = new SettingsSetEndpointCommand(success);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.showLanguageChanged(success);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // No argument is captured; after a replay, whether the loading indicator ends up shown
        // depends only on whether this command was queued before or after a showLoading.
        SettingsHideLoadingCommand command = new SettingsHideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDefaultLanguage(Boolean encryptedBody) {
        SettingsSetEncryptedBodyCommand command = new SettingsSetEncryptedBodyCommand(encryptedBody);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.setDefaultLanguage(encryptedBody);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveEnabled(boolean encryptedBody) {
        // This parameter is a primitive boolean, unlike the boxed parameters of setDefaultLanguage
        // and setRegionRequired, so this path cannot carry null.
        SettingsShowEncryptedBodyCommand command = new SettingsShowEncryptedBodyCommand(encryptedBody);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.setSaveEnabled(encryptedBody);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Pairs with hideLoading: while detached, both queue in call order, so showLoading then
        // hideLoading replays as show followed by hide.
        SettingsShowLoadingCommand command = new SettingsShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRegionRequired(Boolean definition) {
        // The Boolean is stored in the command's value field and handed back to setRegionRequired
        // on replay, null included.
        SettingsSetLanguageRegionDefinitionCommand command = new SettingsSetLanguageRegionDefinitionCommand(definition);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.setRegionRequired(definition);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLanguageError(String endpoint) {
        // The string is stored as given, null included, and the same reference is passed to
        // showLanguageError on replay.
        SettingsShowEndpointCommand command = new SettingsShowEndpointCommand(endpoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LanguageRegionView languageRegionView : views) {
            languageRegionView.showLanguageError(endpoint);
        }

        // Dequeuing after the loop lets every currently attached view receive the call first; a
        // view attaching afterwards is not sent it.
        viewCommands.afterApply(command);
    }

    public class SettingsShowLanguageRegionDefinitionCommand extends ViewCommand<LanguageRegionView> {

        public final LanguageRegionDefinition definition;

        SettingsShowLanguageRegionDefinitionCommand(LanguageRegionDefinition languageRegionDefinition) {
            // The tag string is a fixed label for the command; the view method a replay calls is
            // decided by apply, not by this text.
            super("onGetLanguageRegionDefinitionSuccess", OneExecutionStateStrategy.class);
            this.definition = languageRegionDefinition;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.showLanguageRegion(definition);
        }
    }

    public class SettingsSetLanguageRegionDefinitionCommand extends ViewCommand<LanguageRegionView> {

        /**
         * Public and final, so the captured setRegionRequired argument is fixed once the command
         * is queued.
         */
        public final Boolean value;

        SettingsSetLanguageRegionDefinitionCommand(Boolean definition) {
            super("onSetLanguageRegionDefinitionSuccess", OneExecutionStateStrategy.class);
            this.value = definition;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.setRegionRequired(value);
        }
    }

    public class SettingsShowEndpointCommand extends ViewCommand<LanguageRegionView> {

        public final String endpoint;

        SettingsShowEndpointCommand(String endpoint) {
            super("onGetEndpointSuccess", OneExecutionStateStrategy.class);
            this.endpoint = endpoint;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.showLanguageError(endpoint);
        }
    }

    public class SettingsSetEndpointCommand extends ViewCommand<LanguageRegionView> {

        /**
         * Holds the boxed argument of showLanguageChanged as received; it may be null.
         */
        public final Boolean value;

        SettingsSetEndpointCommand(Boolean endpoint) {
            super("onSetEndpointSuccess", OneExecutionStateStrategy.class);
            this.value = endpoint;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.showLanguageChanged(value);
        }
    }

    public class SettingsShowOfflineModeCommand extends ViewCommand<LanguageRegionView> {

        public final boolean offlineMode;

        SettingsShowOfflineModeCommand(boolean offlineMode) {
            super("onGetOfflineModeSuccess", OneExecutionStateStrategy.class);
            this.offlineMode = offlineMode;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.setLoadingVisible(offlineMode);
        }
    }

    public class SettingsShowOfflineARCommand extends ViewCommand<LanguageRegionView> {

        public final boolean offlineAR;

        SettingsShowOfflineARCommand(boolean offlineAR) {
            super("onGetOfflineARSuccess", OneExecutionStateStrategy.class);
            this.offlineAR = offlineAR;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.setRegionEnabled(offlineAR);
        }
    }

    public class SettingsShowEncryptedBodyCommand extends ViewCommand<LanguageRegionView> {

        /**
         * Primitive copy of the setSaveEnabled argument, taken at the moment of the call.
         */
        public final boolean encryptedBody;

        SettingsShowEncryptedBodyCommand(boolean encryptedBody) {
            super("onGetEncryptedBodySuccess", OneExecutionStateStrategy.class);
            this.encryptedBody = encryptedBody;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.setSaveEnabled(encryptedBody);
        }
    }

    public class SettingsSetEncryptedBodyCommand extends ViewCommand<LanguageRegionView> {

        public final Boolean value;

        SettingsSetEncryptedBodyCommand(Boolean value) {
            super("onSetEncryptedBodySuccess", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.setDefaultLanguage(value);
        }
    }

    /**
     * Carries no data, so two queued instances are separate entries and both are replayed.
     */
    public class SettingsShowLoadingCommand extends ViewCommand<LanguageRegionView> {

        SettingsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Counterpart of SettingsShowLoadingCommand; replaying the two in queue order reproduces the
     * last loading state the presenter set.
     */
    public class SettingsHideLoadingCommand extends ViewCommand<LanguageRegionView> {

        SettingsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanguageRegionView mvpView) {
            mvpView.hideLoading();
        }
    }
}
