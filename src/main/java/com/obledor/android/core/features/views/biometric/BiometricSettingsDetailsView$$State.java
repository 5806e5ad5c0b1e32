/*
 * Carries results for the biometric settings details screen from callers to the attached
 * BiometricSettingsDetailsView instances. Each callback wraps its arguments in a command, queues
 * it, calls the same callback on every attached view and then removes the command, so a result
 * waits in the queue only when no view is attached. Every command uses the one-execution strategy,
 * which applies a queued result once on the next attach and then drops it.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import app.callbacks2.BiometricSettingsDetailsView;
import app.biometric.output.ChangeBiometricStatusOutput;
import app.model2.AuthenticationType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues BiometricSettingsDetailsView calls as commands. Command class names and tags do not match
 * the callback names. Each apply method shows which callback is replayed, for example
 * MandatoryPermissionsFailedCommand replays onItemsLoaded.
 */
public class BiometricSettingsDetailsView$$State extends MvpViewState<BiometricSettingsDetailsView> implements BiometricSettingsDetailsView {
    @Override
    public void onItemsLoaded(String message, ErrorObj error, List<String> permissions) {
        // The command keeps the same permissions list object rather than a copy, so changes made
        // to that list before a queued command replays are what the view sees.
        MandatoryPermissionsFailedCommand mandatoryPermissionsFailedCommand = new MandatoryPermissionsFailedCommand(message, error, permissions);
        this.viewCommands.beforeApply(mandatoryPermissionsFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsDetailsView view : this.views) {
            view.onItemsLoaded(message, error, permissions);
        }
        this.viewCommands.afterApply(mandatoryPermissionsFailedCommand);

    }

    @Override
    public void showDetails(ChangeBiometricStatusOutput status) {
        // status is held exactly as given; a null status is queued and passed to showDetails
        // unchanged.
        ChangeBiometricStatusSuccessCommand changeBiometricStatusSuccessCommand = new ChangeBiometricStatusSuccessCommand(status);
        this.viewCommands.beforeApply(changeBiometricStatusSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsDetailsView view : this.views) {
            view.showDetails(status);
        }
        this.viewCommands.afterApply(changeBiometricStatusSuccessCommand);

    }

    @Override
    public void showPendingOperation(AuthenticationType result) {
        // The command stores the AuthenticationType, so a replay through showPendingOperation uses
        // the value from this call and not a later one.
        MandatoryPermissionsSuccessCommand mandatoryPermissionsSuccessCommand = new MandatoryPermissionsSuccessCommand(result);
        this.viewCommands.beforeApply(mandatoryPermissionsSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsDetailsView view : this.views) {
            view.showPendingOperation(result);
        }
        this.viewCommands.afterApply(mandatoryPermissionsSuccessCommand);

    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsDetailsView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void onDeleteFailed(String message, ErrorObj error) {
        // Only message and error travel with this command; a failure arriving with no view
        // attached is replayed once through onDeleteFailed.
        ChangeBiometricStatusFailedCommand changeBiometricStatusFailedCommand = new ChangeBiometricStatusFailedCommand(message, error);
        this.viewCommands.beforeApply(changeBiometricStatusFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsDetailsView view : this.views) {
            view.onDeleteFailed(message, error);
        }
        this.viewCommands.afterApply(changeBiometricStatusFailedCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Loading toggles queue in the same list as results, so after a period with no view they
        // replay in call order and a later hideLoading still clears the indicator.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BiometricSettingsDetailsView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);

    }


    public class ChangeBiometricStatusSuccessCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final ChangeBiometricStatusOutput status;

        ChangeBiometricStatusSuccessCommand(ChangeBiometricStatusOutput status) {
            super("onChangeBiometricStatusSuccess", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(BiometricSettingsDetailsView approvalCallbacks) {
            // Replay path for showDetails, used when a queued command is applied to a newly
            // attached view.
            approvalCallbacks.showDetails(this.status);
        }
    }

    public class ChangeBiometricStatusFailedCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final String message;
        public final ErrorObj error;

        ChangeBiometricStatusFailedCommand(String message, ErrorObj error) {
            super("onChangeBiometricStatusFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(BiometricSettingsDetailsView approvalCallbacks) {
            approvalCallbacks.onDeleteFailed(this.message, this.error);
        }
    }

    public class MandatoryPermissionsSuccessCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final AuthenticationType result;

        MandatoryPermissionsSuccessCommand(AuthenticationType result) {
            super("onMandatoryPermissionsSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(BiometricSettingsDetailsView approvalCallbacks) {
            // Replays showPendingOperation with the AuthenticationType captured when the command
            // was built.
            approvalCallbacks.showPendingOperation(this.result);
        }
    }

    public class MandatoryPermissionsFailedCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final String message;
        public final ErrorObj error;
        /**
         * Holds the caller's list reference; a null list is kept as null.
         */
        public final List<String> permissions;

        MandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> permissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            this.permissions = permissions;
        }

        @Override
        public void apply(BiometricSettingsDetailsView approvalCallbacks) {
            // Arguments go in the order message, error, permissions, matching the direct
            // onItemsLoaded call made in the method above.
            approvalCallbacks.onItemsLoaded(this.message, this.error, this.permissions);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<BiometricSettingsDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsDetailsView approvalCallbacks) {
            approvalCallbacks.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BiometricSettingsDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsDetailsView approvalCallbacks) {
            approvalCallbacks.hideLoading();
        }
    }

}
