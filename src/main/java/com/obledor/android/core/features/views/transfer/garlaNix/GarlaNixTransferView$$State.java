package com.obledor.android.core.features.views.transfer.garlaNix;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import pridenix.PrideNixOutput;
import contactlist.ListCallback;
import zenneno.GarlaNixContactsOutput;
import results.TransferResult;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for ListCallback. Each callback queues a command and forwards the call to every
 * attached view; a queued command is replayed when a view attaches and removed once delivered.
 * Command class names and tags do not follow the callback names; the apply method of each command
 * decides which view method runs.
 */
public class GarlaNixTransferView$$State extends MvpViewState<ListCallback> implements ListCallback {
    public GarlaNixTransferView$$State() {
    }

    @Override
    public void onUpdateError(String message, ErrorObj error) {
        GarlaNixTransferFailedCommand command = new GarlaNixTransferFailedCommand(message, error);
        // Queued before the check so a transfer failure while detached is not lost.
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onUpdateError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onPageLoaded(PrideNixOutput codes) {
        PrideNixSuccessCommand command = new PrideNixSuccessCommand(codes);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onPageLoaded(codes);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onSummaryLoaded(GarlaNixContactsOutput subscriptions) {
        CrossContactSubscriptionsSuccessCommand command = new CrossContactSubscriptionsSuccessCommand(subscriptions);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onSummaryLoaded(subscriptions);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onResultLoaded(TransferResult transferResult) {
        GarlaNixTransferSuccessCommand command = new GarlaNixTransferSuccessCommand(transferResult);
        // If no view is attached the transfer result waits in the queue, reaches the next view to
        // attach, then is dropped.
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onResultLoaded(transferResult);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onDeleteError(String message, ErrorObj error) {
        AddContactErrorCommand command = new AddContactErrorCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onDeleteError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onErrorWithDetails(String errorCode, ErrorObj errorObj, List<String> mandatoryPermissions) {
        // All three arguments go into the command, so a replay passes the same permissions list
        // object to the view.
        MandatoryPermissionsFailedCommand command = new MandatoryPermissionsFailedCommand(errorCode, errorObj, mandatoryPermissions);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onErrorWithDetails(errorCode, errorObj, mandatoryPermissions);
            }

            // Removed after forwarding, so the permissions error is not shown again on a later
            // attach.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onRecordsLoaded(GarlaNixContactsOutput contact) {
        // onSummaryLoaded and onRecordsLoaded both carry GarlaNixContactsOutput but queue
        // different commands, so both are kept if both arrive while detached.
        AddContactSuccessCommand command = new AddContactSuccessCommand(contact);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onRecordsLoaded(contact);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onGetPrideNixError(String message, ErrorObj error) {
        PrideNixErrorCommand command = new PrideNixErrorCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onGetPrideNixError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onCancelError(String message, ErrorObj error) {
        CrossContactSubscriptionsFailedCommand command = new CrossContactSubscriptionsFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                ListCallback view = (ListCallback) viewState.next();
                view.onCancelError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Replays onErrorWithDetails; the constructor calls its arguments message, error and
     * permissions for the callback's errorCode, errorObj and mandatoryPermissions.
     */
    public class MandatoryPermissionsFailedCommand extends ViewCommand<ListCallback> {
        public final String message;
        public final ErrorObj error;
        public final List<String> permissions;

        MandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> permissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            // The list is stored by reference, so changes made to it before replay are seen by the
            // view.
            this.permissions = permissions;
        }

        @Override
        public void apply(ListCallback view) {
            view.onErrorWithDetails(this.message, this.error, this.permissions);
        }
    }

    /**
     * Replays onSummaryLoaded with the stored subscriptions.
     */
    public class CrossContactSubscriptionsSuccessCommand extends ViewCommand<ListCallback> {
        public final GarlaNixContactsOutput subscriptions;

        CrossContactSubscriptionsSuccessCommand(GarlaNixContactsOutput subscriptions) {
            super("onGarlaNixCrossContactSubscriptionsSuccess", OneExecutionStateStrategy.class);
            this.subscriptions = subscriptions;
        }

        @Override
        public void apply(ListCallback view) {
            view.onSummaryLoaded(this.subscriptions);
        }
    }

    /**
     * Replays onCancelError with the stored message and error.
     */
    public class CrossContactSubscriptionsFailedCommand extends ViewCommand<ListCallback> {
        public final String message;
        public final ErrorObj error;

        CrossContactSubscriptionsFailedCommand(String message, ErrorObj error) {
            super("onGarlaNixCrossContactSubscriptionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ListCallback view) {
            view.onCancelError(this.message, this.error);
        }
    }

    /**
     * Replays onPageLoaded with the stored codes.
     */
    public class PrideNixSuccessCommand extends ViewCommand<ListCallback> {
        public final PrideNixOutput codes;

        PrideNixSuccessCommand(PrideNixOutput codes) {
            super("onGetPrideNixSuccess", OneExecutionStateStrategy.class);
            this.codes = codes;
        }

        @Override
        public void apply(ListCallback view) {
            view.onPageLoaded(this.codes);
        }
    }

    /**
     * Replays onGetPrideNixError with the stored message and error.
     */
    public class PrideNixErrorCommand extends ViewCommand<ListCallback> {
        public final String message;
        public final ErrorObj error;

        PrideNixErrorCommand(String message, ErrorObj error) {
            super("onGetPrideNixError", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ListCallback view) {
            view.onGetPrideNixError(this.message, this.error);
        }
    }

    /**
     * Replays onRecordsLoaded; onSummaryLoaded takes the same output type but goes through a
     * separate command.
     */
    public class AddContactSuccessCommand extends ViewCommand<ListCallback> {
        public final GarlaNixContactsOutput contact;

        AddContactSuccessCommand(GarlaNixContactsOutput contact) {
            super("onAddContactSuccess", OneExecutionStateStrategy.class);
            this.contact = contact;
        }

        @Override
        public void apply(ListCallback view) {
            view.onRecordsLoaded(this.contact);
        }
    }

    /**
     * Replays onDeleteError with the stored message and error.
     */
    public class AddContactErrorCommand extends ViewCommand<ListCallback> {
        public final String message;
        public final ErrorObj error;

        AddContactErrorCommand(String message, ErrorObj error) {
            super("onAddContactError", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ListCallback view) {
            view.onDeleteError(this.message, this.error);
        }
    }

    /**
     * Replays onResultLoaded with the stored TransferResult.
     */
    public class GarlaNixTransferSuccessCommand extends ViewCommand<ListCallback> {
        public final TransferResult transferResult;

        GarlaNixTransferSuccessCommand(TransferResult transferResult) {
            super("onGarlaNixTransferSuccess", OneExecutionStateStrategy.class);
            this.transferResult = transferResult;
        }

        @Override
        public void apply(ListCallback view) {
            view.onResultLoaded(this.transferResult);
        }
    }

    /**
     * Replays onUpdateError with the stored message and error.
     */
    public class GarlaNixTransferFailedCommand extends ViewCommand<ListCallback> {
        public final String message;
        public final ErrorObj error;

        GarlaNixTransferFailedCommand(String message, ErrorObj error) {
            super("onGarlaNixTransferFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ListCallback view) {
            view.onUpdateError(this.message, this.error);
        }
    }

    /**
     * Loading commands carry no data; show and hide are queued separately and replayed in call
     * order.
     */
    public class ShowLoadingCommand extends ViewCommand<ListCallback> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListCallback view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ListCallback> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListCallback view) {
            view.hideLoading();
        }
    }
}
