/*
 * Passes the result of registering a new biometric access code, plus loading toggles, from callers
 * to attached views typed as BiometricCallbacks. Each method wraps its arguments in a command,
 * queues it, calls the same method on every attached view and then removes the command. If no view
 * is attached, the method returns early and the command waits in the queue for the next attach.
 * All four commands use the one-execution strategy, so a queued result is applied once.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import app.callbacks2.BiometricCallbacks;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Both the view type parameter and the implemented interface are BiometricCallbacks, so any view
 * attached here must implement that interface.
 */
public class RegisterNewBiometricAccessCodeView$$State extends MvpViewState<BiometricCallbacks> implements BiometricCallbacks {
    @Override
    public void onAccessCodeRegistered(ResponseRegisterNewBiometricAccessCode code) {
        // The registration response is captured by reference in the command, so a replay passes
        // the same object to onAccessCodeRegistered.
        RegisterNewBiometricAccessSuccessCommand registerNewBiometricAccessSuccessCommand = new RegisterNewBiometricAccessSuccessCommand(code);
        this.viewCommands.beforeApply(registerNewBiometricAccessSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricCallbacks view : this.views) {
            view.onAccessCodeRegistered(code);
        }
        this.viewCommands.afterApply(registerNewBiometricAccessSuccessCommand);

    }

    @Override
    public void onAccessCodeFailed(String message, ErrorObj error) {
        // message and error are stored as given, nulls included, and replayed through
        // onAccessCodeFailed.
        RegisterNewBiometricAccessFailedCommand registerNewBiometricAccessFailedCommand = new RegisterNewBiometricAccessFailedCommand(message, error);
        this.viewCommands.beforeApply(registerNewBiometricAccessFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricCallbacks view : this.views) {
            view.onAccessCodeFailed(message, error);
        }
        // Not reached when no view is attached; that skipped removal is what keeps the failure
        // queued for a later view.
        this.viewCommands.afterApply(registerNewBiometricAccessFailedCommand);

    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricCallbacks view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // If showLoading is queued with no view attached and no hideLoading follows before a view
        // attaches, that view shows loading on attach.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricCallbacks view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);

    }


    public class RegisterNewBiometricAccessSuccessCommand extends ViewCommand<BiometricCallbacks> {
        public final ResponseRegisterNewBiometricAccessCode code;

        RegisterNewBiometricAccessSuccessCommand(ResponseRegisterNewBiometricAccessCode code) {
            super("onRegisterNewBiometricAccessSuccess", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(BiometricCallbacks biometricCallbacks) {
            // Replays onAccessCodeRegistered with the stored response.
            biometricCallbacks.onAccessCodeRegistered(this.code);
        }
    }

    public class RegisterNewBiometricAccessFailedCommand extends ViewCommand<BiometricCallbacks> {
        public final String message;
        public final ErrorObj error;

        RegisterNewBiometricAccessFailedCommand(String message, ErrorObj error) {
            super("onRegisterNewBiometricAccessFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(BiometricCallbacks biometricCallbacks) {
            // Replays onAccessCodeFailed with the stored message and error in that order.
            biometricCallbacks.onAccessCodeFailed(this.message, this.error);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<BiometricCallbacks> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricCallbacks biometricCallbacks) {
            biometricCallbacks.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BiometricCallbacks> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricCallbacks biometricCallbacks) {
            biometricCallbacks.hideLoading();
        }
    }

}
