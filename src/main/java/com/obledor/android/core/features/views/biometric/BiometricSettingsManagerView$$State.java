/*
 * Delivers results and loading toggles from callers to the attached BiometricSettingsManagerView
 * instances through Moxy's command queue. Every callback follows one sequence: build a command
 * holding the arguments, queue it, return early if no view is attached, otherwise call each
 * attached view and remove the command. A result that finds no view waits in the queue and is
 * applied once when a view attaches. The three failure callbacks share a message and error shape,
 * while the success callbacks carry different output types or none.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.biometric.output.BiometricSettingsOutput;
import app.biometric.output.DefaultBiometricLoginOutput;
import app.callbacks2.BiometricSettingsManagerView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues BiometricSettingsManagerView calls as commands. Command names describe other operations
 * than the callbacks they replay, so read each apply method to see the mapping.
 */
public class BiometricSettingsManagerView$$State extends MvpViewState<BiometricSettingsManagerView> implements BiometricSettingsManagerView {
    @Override
    public void onCancelFailed(String message, ErrorObj error) {
        // onCancelFailed is carried by GetDefaultBiometricFailedCommand, whose apply calls
        // onCancelFailed, so a replay reaches the same callback.
        GetDefaultBiometricFailedCommand getDefaultBiometricFailedCommand = new GetDefaultBiometricFailedCommand(message, error);
        this.viewCommands.beforeApply(getDefaultBiometricFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.onCancelFailed(message, error);
        }
        this.viewCommands.afterApply(getDefaultBiometricFailedCommand);

    }

    @Override
    public void onApproveFailed(String message, ErrorObj error) {
        // onApproveFailed travels in GetBiometricSettingsItemMapFailedCommand, whose apply calls
        // onApproveFailed with the stored message and error.
        GetBiometricSettingsItemMapFailedCommand getBiometricSettingsItemMapFailedCommand = new GetBiometricSettingsItemMapFailedCommand(message, error);
        this.viewCommands.beforeApply(getBiometricSettingsItemMapFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.onApproveFailed(message, error);
        }
        this.viewCommands.afterApply(getBiometricSettingsItemMapFailedCommand);

    }

    @Override
    public void showCancelResult(DefaultBiometricLoginOutput result) {
        // The DefaultBiometricLoginOutput is stored in the command's defaultSettings field and
        // handed back to showCancelResult on replay.
        GetDefaultBiometricSuccessCommand getDefaultBiometricSuccessCommand = new GetDefaultBiometricSuccessCommand(result);
        this.viewCommands.beforeApply(getDefaultBiometricSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.showCancelResult(result);
        }
        this.viewCommands.afterApply(getDefaultBiometricSuccessCommand);

    }

    @Override
    public void showEmptyState() {
        // No arguments are captured, so every queued showEmptyState replay is identical; two calls
        // made while no view is attached queue two commands and both replay.
        SetNewDefaultBiometricSuccessCommand setNewDefaultBiometricSuccessCommand = new SetNewDefaultBiometricSuccessCommand();
        this.viewCommands.beforeApply(setNewDefaultBiometricSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.showEmptyState();
        }
        this.viewCommands.afterApply(setNewDefaultBiometricSuccessCommand);

    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void onRejectFailed(String message, ErrorObj error) {
        // onRejectFailed uses SetNewDefaultBiometricFailedCommand; message and error are stored as
        // given, null included.
        SetNewDefaultBiometricFailedCommand setNewDefaultBiometricFailedCommand = new SetNewDefaultBiometricFailedCommand(message, error);
        this.viewCommands.beforeApply(setNewDefaultBiometricFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.onRejectFailed(message, error);
        }
        this.viewCommands.afterApply(setNewDefaultBiometricFailedCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Loading commands are queued alongside results, so after a period with no view they
        // replay in the order the calls were made.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);

    }

    @Override
    public void showApproval(BiometricSettingsOutput itemMap) {
        // The BiometricSettingsOutput reference is kept in itemMap and passed to showApproval both
        // here and on replay.
        GetBiometricSettingsItemMapSuccessCommand getBiometricSettingsItemMapSuccessCommand = new GetBiometricSettingsItemMapSuccessCommand(itemMap);
        this.viewCommands.beforeApply(getBiometricSettingsItemMapSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsManagerView view : this.views) {
            view.showApproval(itemMap);
        }
        // Runs only when at least one view was called in the loop above; removing the command here
        // keeps the same approval from reaching a view that attaches later.
        this.viewCommands.afterApply(getBiometricSettingsItemMapSuccessCommand);

    }


    /**
     * Built only by showApproval; the package-private constructor stops code in other packages
     * from queuing these directly.
     */
    public class GetBiometricSettingsItemMapSuccessCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final BiometricSettingsOutput itemMap;

        GetBiometricSettingsItemMapSuccessCommand(BiometricSettingsOutput itemMap) {
            super("onGetBiometricSettingsItemMapSuccess", OneExecutionStateStrategy.class);
            this.itemMap = itemMap;
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            operationCallbacks.showApproval(this.itemMap);
        }
    }

    public class GetBiometricSettingsItemMapFailedCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final String message;
        public final ErrorObj error;

        GetBiometricSettingsItemMapFailedCommand(String message, ErrorObj error) {
            super("onGetBiometricSettingsItemMapFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            operationCallbacks.onApproveFailed(this.message, this.error);
        }
    }

    public class GetDefaultBiometricSuccessCommand extends ViewCommand<BiometricSettingsManagerView> {
        /**
         * Despite its name, this field holds the result argument passed to showCancelResult.
         */
        public final DefaultBiometricLoginOutput defaultSettings;

        GetDefaultBiometricSuccessCommand(DefaultBiometricLoginOutput defaultSettings) {
            super("onGetDefaultBiometricSuccess", OneExecutionStateStrategy.class);
            this.defaultSettings = defaultSettings;
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            // Hands the stored defaultSettings to showCancelResult.
            operationCallbacks.showCancelResult(this.defaultSettings);
        }
    }

    public class GetDefaultBiometricFailedCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final String message;
        public final ErrorObj error;

        GetDefaultBiometricFailedCommand(String message, ErrorObj error) {
            super("onGetDefaultBiometricFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            // Replays onCancelFailed with the message and error stored when the command was built.
            operationCallbacks.onCancelFailed(this.message, this.error);
        }
    }

    public class SetNewDefaultBiometricSuccessCommand extends ViewCommand<BiometricSettingsManagerView> {
        SetNewDefaultBiometricSuccessCommand() {
            super("onSetNewDefaultBiometricSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            // Calls showEmptyState, the only callback here besides the loading toggles that takes
            // no argument.
            operationCallbacks.showEmptyState();
        }
    }

    public class SetNewDefaultBiometricFailedCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final String message;
        public final ErrorObj error;

        SetNewDefaultBiometricFailedCommand(String message, ErrorObj error) {
            super("onSetNewDefaultBiometricFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            // Replays onRejectFailed; the other two failure commands have the same fields but call
            // onApproveFailed and onCancelFailed.
            operationCallbacks.onRejectFailed(this.message, this.error);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<BiometricSettingsManagerView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            operationCallbacks.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BiometricSettingsManagerView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsManagerView operationCallbacks) {
            operationCallbacks.hideLoading();
        }
    }

}
