/*
 * Relays fingerprint screen calls from a presenter to every attached
 * FingerprintAuthenticationView, with one ViewCommand subclass for each of the six interface
 * methods. Each method builds its command and passes it to the inherited viewCommands queue. Only
 * when views are attached does it then call the same method on each of them and report the command
 * as applied. All six commands use OneExecutionStateStrategy, so a call reaches the views once,
 * either live or replayed on the next attach, and is then dropped from the queue.
 */
package com.obledor.android.core.features.views.biometric.fingerprint;

import app.ui.view.FingerprintAuthenticationView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for FingerprintAuthenticationView. Every call is recorded as a command before it
 * reaches the attached views, so a view that attaches later still receives calls made while none
 * was attached.
 */
public class FingerprintAuthenticationView$$State extends MvpViewState<FingerprintAuthenticationView> implements FingerprintAuthenticationView {

    /**
     * Replays showMessage on a view that attaches after the call. The field keeps the same
     * CharSequence reference the caller passed, not a copy, and a null message is stored and
     * passed on unchecked.
     */
    public class FingerprintFailedCommand extends ViewCommand<FingerprintAuthenticationView> {
        public final CharSequence message;

        FingerprintFailedCommand(CharSequence message) {
            super("onFingerprintAuthenticationFailed", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FingerprintAuthenticationView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(CharSequence message) {
        FingerprintFailedCommand showMessageCommand = new FingerprintFailedCommand(message);
        // Queued before the attached-views check, so a call made with no view attached is kept;
        // under OneExecutionStateStrategy, beforeApply appends it to the end of the queue.
        this.viewCommands.beforeApply(showMessageCommand);

        // With no view, return before afterApply, so the command stays queued until a view
        // attaches and receives showMessage through apply, after which the command is removed.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly rather than through apply, so this loop and
        // FingerprintFailedCommand.apply must pass the same argument to the same method.
        for (FingerprintAuthenticationView view : this.views) {
            view.showMessage(message);
        }

        // afterApply removes the command from the queue; without it, a view attaching later would
        // receive the same message again.
        this.viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Calling setProgressVisible(true) and then setProgressVisible(false) while no view is
     * attached queues two separate commands, and a view attaching afterwards receives true and
     * then false, in that order.
     */
    public class SetFingerprintRegisteredCommand extends ViewCommand<FingerprintAuthenticationView> {
        public final boolean isFingerprintRegistered;

        SetFingerprintRegisteredCommand(boolean isFingerprintRegistered) {
            super("hasFingerprintRegistered", OneExecutionStateStrategy.class);
            this.isFingerprintRegistered = isFingerprintRegistered;
        }

        @Override
        public void apply(FingerprintAuthenticationView mvpView) {
            mvpView.setProgressVisible(isFingerprintRegistered);
        }
    }

    @Override
    public void setProgressVisible(boolean isFingerprintRegistered) {
        SetFingerprintRegisteredCommand setFingerprintRegisteredCommand = new SetFingerprintRegisteredCommand(isFingerprintRegistered);
        this.viewCommands.beforeApply(setFingerprintRegisteredCommand);

        if (hasNotView()) {
            return;
        }
        for (FingerprintAuthenticationView view : this.views) {
            view.setProgressVisible(isFingerprintRegistered);
        }

        this.viewCommands.afterApply(setFingerprintRegisteredCommand);
    }

    /**
     * Carries no arguments; each hideProgress call queues its own instance, so three calls made
     * while detached replay hideProgress three times on attach.
     */
    public class FingerprintSuccessCommand extends ViewCommand<FingerprintAuthenticationView> {

        FingerprintSuccessCommand() {
            super("onFingerprintAuthenticationSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintAuthenticationView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        FingerprintSuccessCommand fingerprintSuccessCommand = new FingerprintSuccessCommand();
        this.viewCommands.beforeApply(fingerprintSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (FingerprintAuthenticationView view : this.views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(fingerprintSuccessCommand);
    }

    public class HideLoadingCommand extends ViewCommand<FingerprintAuthenticationView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintAuthenticationView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (FingerprintAuthenticationView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * If showLoading and then hideLoading are called while detached, both are replayed in call
     * order, leaving the newly attached view with loading hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<FingerprintAuthenticationView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintAuthenticationView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (FingerprintAuthenticationView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The boolean is copied into the field at call time, so the replayed setButtonEnabled gets the
     * value the presenter passed then.
     */
    public class SetFingerprintSensorAvailableCommand extends ViewCommand<FingerprintAuthenticationView> {
        public final boolean available;

        SetFingerprintSensorAvailableCommand(boolean available) {
            super("isFingerprintSensorAvailable", OneExecutionStateStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(FingerprintAuthenticationView mvpView) {
            mvpView.setButtonEnabled(available);
        }
    }

    @Override
    public void setButtonEnabled(boolean available) {
        SetFingerprintSensorAvailableCommand setFingerprintSensorAvailableCommand = new SetFingerprintSensorAvailableCommand(available);
        this.viewCommands.beforeApply(setFingerprintSensorAvailableCommand);

        if (hasNotView()) {
            return;
        }
        for (FingerprintAuthenticationView view : this.views) {
            view.setButtonEnabled(available);
        }

        this.viewCommands.afterApply(setFingerprintSensorAvailableCommand);
    }
}
