/*
 * Passes eight presenter calls to CoreView screens: completion, a failure carrying a message, an
 * ErrorObj and a list of permission strings, the two loading toggles, and four boolean flags. Each
 * method stores its arguments in a command, queues it with beforeApply, returns early when
 * hasNotView reports no attached view, otherwise calls the same method on every view and finishes
 * with afterApply, which drops the command. A call made before any view attaches therefore waits
 * in the queue and reaches the first view to attach.
 */
package com.obledor.android.core.features.views.core;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.callback2.CoreView;

/**
 * View-state proxy for CoreView. Calls are queued as commands, forwarded to all attached
 * views, and replayed to a view that attaches later. Each command uses OneExecutionStateStrategy,
 * so it is delivered once and then removed. Command class names and tags differ from the interface
 * method names; only each method below and each apply fix which call maps to which command.
 */
public class CoreView$$State extends MvpViewState<CoreView> implements CoreView {
    @Override
    public void setButtonEnabled(boolean debuggable) {
        // setButtonEnabled is carried by DebuggableStateCommand, whose field is named debuggable;
        // the boolean passes through unchanged, so setButtonEnabled(true) reaches each view as
        // true, now or on delayed delivery.
        DebuggableStateCommand debuggableStateCommand = new DebuggableStateCommand(debuggable);
        this.viewCommands.beforeApply(debuggableStateCommand);
        // Returning here leaves the command queued without afterApply; the same early-return rule
        // holds for every method in this class.
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.setButtonEnabled(debuggable);
        }

        this.viewCommands.afterApply(debuggableStateCommand);
    }

    @Override
    public void showProgress(boolean emulatorDetected) {
        // showProgress maps to EmulatorDetectionStateCommand with tag emulatorDetectionState; its
        // apply calls showProgress with the stored value.
        EmulatorDetectionStateCommand emulatorDetectionStateCommand = new EmulatorDetectionStateCommand(emulatorDetected);
        this.viewCommands.beforeApply(emulatorDetectionStateCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.showProgress(emulatorDetected);
        }

        this.viewCommands.afterApply(emulatorDetectionStateCommand);
    }

    @Override
    public void onComplete() {
        // onComplete has no arguments and is recorded as InitCoreSuccessCommand, tag
        // initCoreSuccess.
        InitCoreSuccessCommand initCoreSuccessCommand = new InitCoreSuccessCommand();
        this.viewCommands.beforeApply(initCoreSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.onComplete();
        }

        this.viewCommands.afterApply(initCoreSuccessCommand);
    }

    @Override
    public void onFailure(String message, ErrorObj errorObj, List<String> mandatoryPermissions) {
        // onFailure maps to OnMandatoryPermissionsFailedCommand; the command keeps the caller's
        // List reference, not a copy, so changes made to that list before a delayed delivery are
        // what the view sees.
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(message, errorObj, mandatoryPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.onFailure(message, errorObj, mandatoryPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.hideLoading();
        }

        // showLoading and hideLoading are separate commands, so if both are called before a view
        // attaches, both are delivered to it, in the order they were queued.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDataChanged(boolean signatureValid) {
        // onDataChanged maps to AppSignatureStateCommand with tag appSignatureState; the flag is
        // forwarded as is.
        AppSignatureStateCommand appSignatureStateCommand = new AppSignatureStateCommand(signatureValid);
        this.viewCommands.beforeApply(appSignatureStateCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.onDataChanged(signatureValid);
        }

        this.viewCommands.afterApply(appSignatureStateCommand);
    }

    @Override
    public void setRefreshing(boolean installerValid) {
        // setRefreshing maps to AppPackageInstallerStateCommand with tag appPackageInstallerState;
        // the flag is forwarded as is.
        AppPackageInstallerStateCommand appPackageInstallerStateCommand = new AppPackageInstallerStateCommand(installerValid);
        this.viewCommands.beforeApply(appPackageInstallerStateCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CoreView view : this.views) {
            view.setRefreshing(installerValid);
        }

        this.viewCommands.afterApply(appPackageInstallerStateCommand);
    }

    /**
     * apply is what Moxy calls when delivering a queued command; here it repeats onComplete with
     * nothing stored.
     */
    public class InitCoreSuccessCommand extends ViewCommand<CoreView> {
        @Override
        public void apply(CoreView view) {
            view.onComplete();
        }

        InitCoreSuccessCommand() {
            super("initCoreSuccess", OneExecutionStateStrategy.class);
        }
    }

    /**
     * apply calls setButtonEnabled, not a method named after the command, with the stored
     * debuggable value.
     */
    public class DebuggableStateCommand extends ViewCommand<CoreView> {
        public final boolean debuggable;

        @Override
        public void apply(CoreView view) {
            view.setButtonEnabled(this.debuggable);
        }

        DebuggableStateCommand(boolean debuggable) {
            super("debuggableState", OneExecutionStateStrategy.class);
            this.debuggable = debuggable;
        }
    }

    public class EmulatorDetectionStateCommand extends ViewCommand<CoreView> {
        public final boolean emulatorDetected;

        @Override
        public void apply(CoreView view) {
            view.showProgress(this.emulatorDetected);
        }

        EmulatorDetectionStateCommand(boolean emulatorDetected) {
            super("emulatorDetectionState", OneExecutionStateStrategy.class);
            this.emulatorDetected = emulatorDetected;
        }
    }

    /**
     * Its field is named error while the interface argument is errorObj; apply passes message,
     * error and permissions in that order to onFailure.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<CoreView> {
        public final String message;
        public final ErrorObj error;
        public final List<String> permissions;

        @Override
        public void apply(CoreView view) {
            view.onFailure(this.message, this.error, this.permissions);
        }

        OnMandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> permissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            this.permissions = permissions;
        }
    }

    public class AppSignatureStateCommand extends ViewCommand<CoreView> {
        public final boolean signatureValid;

        @Override
        public void apply(CoreView view) {
            view.onDataChanged(this.signatureValid);
        }

        AppSignatureStateCommand(boolean signatureValid) {
            super("appSignatureState", OneExecutionStateStrategy.class);
            this.signatureValid = signatureValid;
        }
    }

    /**
     * Fields are public and final, so the stored flag cannot change between queuing and delivery.
     */
    public class AppPackageInstallerStateCommand extends ViewCommand<CoreView> {
        public final boolean installerValid;

        @Override
        public void apply(CoreView view) {
            view.setRefreshing(this.installerValid);
        }

        AppPackageInstallerStateCommand(boolean installerValid) {
            super("appPackageInstallerState", OneExecutionStateStrategy.class);
            this.installerValid = installerValid;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CoreView> {
        @Override
        public void apply(CoreView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Like ShowLoadingCommand, it carries no data, so a delayed delivery only repeats the bare
     * hideLoading call.
     */
    public class HideLoadingCommand extends ViewCommand<CoreView> {
        @Override
        public void apply(CoreView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
