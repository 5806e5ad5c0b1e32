/*
 * Sits between a presenter and GarlaNixTransferView instances. Every view callback is turned into
 * a command object holding the call's arguments, from page, summary and record loads to transfer
 * results, several error reports and the loading toggles. Each callback follows the same sequence
 * on the inherited state: beforeApply adds the command to viewCommands, the loop calls the same
 * method on each view in views, and afterApply removes the command. Commands queued while detached
 * keep the order they were added, so a late view sees, for example, showLoading, onPageLoaded and
 * hideLoading in the order the presenter issued them.
 */
package com.obledor.android.core.features.views.transfer.garlaNix;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import pridenix.PrideNixOutput;
import contactlist.GarlaNixTransferView;
import zenneno.GarlaNixContactsOutput;
import results.TransferResult;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for GarlaNixTransferView. Each callback queues a command and forwards the call to
 * every attached view; a queued command is replayed when a view attaches and removed once
 * delivered. Command class names and tags do not follow the callback names; the apply method of
 * each command decides which view method runs.
 */
public class GarlaNixTransferView$$State extends MvpViewState<GarlaNixTransferView> implements GarlaNixTransferView {
    /**
     * Holds no state of its own; the command queue and the view collection are both inherited from
     * MvpViewState.
     */
    public GarlaNixTransferView$$State() {
    }

    @Override
    public void onUpdateError(String message, ErrorObj error) {
        // The error pair is wrapped in GarlaNixTransferFailedCommand, whose apply routes it back
        // to onUpdateError on replay.
        GarlaNixTransferFailedCommand command = new GarlaNixTransferFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        // With no view attached, the method stops here and the command waits in viewCommands until
        // a view attaches.
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onUpdateError(message, error);
            }

            // Skipped if any view throws during the loop, so the command is not removed and would
            // be replayed later.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onPageLoaded(PrideNixOutput codes) {
        // codes is kept by reference, so a replay passes the same PrideNixOutput instance the
        // presenter supplied.
        PrideNixSuccessCommand command = new PrideNixSuccessCommand(codes);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onPageLoaded(codes);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onSummaryLoaded(GarlaNixContactsOutput subscriptions) {
        // Queued as CrossContactSubscriptionsSuccessCommand, whose apply routes the stored output
        // to onSummaryLoaded.
        CrossContactSubscriptionsSuccessCommand command = new CrossContactSubscriptionsSuccessCommand(subscriptions);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onSummaryLoaded(subscriptions);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onResultLoaded(TransferResult transferResult) {
        // The TransferResult is held in the command until every attached view has received it and
        // afterApply runs.
        GarlaNixTransferSuccessCommand command = new GarlaNixTransferSuccessCommand(transferResult);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onResultLoaded(transferResult);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onDeleteError(String message, ErrorObj error) {
        // onDeleteError is queued as AddContactErrorCommand; the pairing between callback and
        // command is fixed inside that command's apply.
        AddContactErrorCommand command = new AddContactErrorCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onDeleteError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onErrorWithDetails(String errorCode, ErrorObj errorObj, List<String> mandatoryPermissions) {
        // errorCode is stored in the command's message field, and mandatoryPermissions is
        // assigned, not copied, so later edits to that list reach a replay.
        MandatoryPermissionsFailedCommand command = new MandatoryPermissionsFailedCommand(errorCode, errorObj, mandatoryPermissions);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onErrorWithDetails(errorCode, errorObj, mandatoryPermissions);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading and showLoading each queue a separate command, so a detached show followed
        // by a hide replays both, show first.
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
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
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onRecordsLoaded(contact);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onGetPrideNixError(String message, ErrorObj error) {
        // message and error are passed to each view and stored for replay without any check, so
        // nulls go through unchanged.
        PrideNixErrorCommand command = new PrideNixErrorCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onGetPrideNixError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        // Each showLoading call adds its own entry; three calls while detached replay showLoading
        // three times.
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onCancelError(String message, ErrorObj error) {
        // onCancelError is recorded as CrossContactSubscriptionsFailedCommand, the failure
        // counterpart of the command used for onSummaryLoaded.
        CrossContactSubscriptionsFailedCommand command = new CrossContactSubscriptionsFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                GarlaNixTransferView view = (GarlaNixTransferView) viewState.next();
                view.onCancelError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Holds the three onErrorWithDetails arguments; the first arrives as errorCode but is stored
     * as message.
     */
    public class MandatoryPermissionsFailedCommand extends ViewCommand<GarlaNixTransferView> {
        public final String message;
        public final ErrorObj error;
        public final List<String> permissions;

        MandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> permissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            this.permissions = permissions;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onErrorWithDetails(this.message, this.error, this.permissions);
        }
    }

    /**
     * Replays onSummaryLoaded with the stored GarlaNixContactsOutput.
     */
    public class CrossContactSubscriptionsSuccessCommand extends ViewCommand<GarlaNixTransferView> {
        public final GarlaNixContactsOutput subscriptions;

        CrossContactSubscriptionsSuccessCommand(GarlaNixContactsOutput subscriptions) {
            super("onGarlaNixCrossContactSubscriptionsSuccess", OneExecutionStateStrategy.class);
            this.subscriptions = subscriptions;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onSummaryLoaded(this.subscriptions);
        }
    }

    /**
     * Replays onCancelError with the stored message and error.
     */
    public class CrossContactSubscriptionsFailedCommand extends ViewCommand<GarlaNixTransferView> {
        public final String message;
        public final ErrorObj error;

        CrossContactSubscriptionsFailedCommand(String message, ErrorObj error) {
            super("onGarlaNixCrossContactSubscriptionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onCancelError(this.message, this.error);
        }
    }

    /**
     * Replays onPageLoaded with the stored PrideNixOutput.
     */
    public class PrideNixSuccessCommand extends ViewCommand<GarlaNixTransferView> {
        public final PrideNixOutput codes;

        PrideNixSuccessCommand(PrideNixOutput codes) {
            super("onGetPrideNixSuccess", OneExecutionStateStrategy.class);
            this.codes = codes;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onPageLoaded(this.codes);
        }
    }

    /**
     * Replays onGetPrideNixError with the stored message and error.
     */
    public class PrideNixErrorCommand extends ViewCommand<GarlaNixTransferView> {
        /**
         * These final fields fix the values at queue time, so reassigning the presenter's
         * variables afterwards does not change a replay.
         */
        public final String message;
        public final ErrorObj error;

        PrideNixErrorCommand(String message, ErrorObj error) {
            super("onGetPrideNixError", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onGetPrideNixError(this.message, this.error);
        }
    }

    /**
     * Replays onRecordsLoaded with the stored GarlaNixContactsOutput.
     */
    public class AddContactSuccessCommand extends ViewCommand<GarlaNixTransferView> {
        public final GarlaNixContactsOutput contact;

        AddContactSuccessCommand(GarlaNixContactsOutput contact) {
            super("onAddContactSuccess", OneExecutionStateStrategy.class);
            this.contact = contact;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onRecordsLoaded(this.contact);
        }
    }

    /**
     * Replays onDeleteError with the stored message and error.
     */
    public class AddContactErrorCommand extends ViewCommand<GarlaNixTransferView> {
        public final String message;
        public final ErrorObj error;

        AddContactErrorCommand(String message, ErrorObj error) {
            super("onAddContactError", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onDeleteError(this.message, this.error);
        }
    }

    /**
     * Replays onResultLoaded with the stored TransferResult.
     */
    public class GarlaNixTransferSuccessCommand extends ViewCommand<GarlaNixTransferView> {
        public final TransferResult transferResult;

        GarlaNixTransferSuccessCommand(TransferResult transferResult) {
            super("onGarlaNixTransferSuccess", OneExecutionStateStrategy.class);
            this.transferResult = transferResult;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onResultLoaded(this.transferResult);
        }
    }

    /**
     * Replays onUpdateError with the stored message and error.
     */
    public class GarlaNixTransferFailedCommand extends ViewCommand<GarlaNixTransferView> {
        public final String message;
        public final ErrorObj error;

        GarlaNixTransferFailedCommand(String message, ErrorObj error) {
            super("onGarlaNixTransferFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.onUpdateError(this.message, this.error);
        }
    }

    /**
     * Takes no arguments, so every queued instance replays identically.
     */
    public class ShowLoadingCommand extends ViewCommand<GarlaNixTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.showLoading();
        }
    }

    /**
     * Queued separately from ShowLoadingCommand, so neither removes the other from the queue.
     */
    public class HideLoadingCommand extends ViewCommand<GarlaNixTransferView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GarlaNixTransferView view) {
            view.hideLoading();
        }
    }
}
