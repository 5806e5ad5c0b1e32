/*
 * Relays a ConsentsListOutput, an AliasAvailabilityResponse, two kinds of failure reports and
 * loading toggles from a presenter to TransferView instances through Moxy's command queue. Each
 * public method builds a nested ViewCommand holding its arguments and queues it. If any view is
 * attached, it calls the same TransferView method on each one before dequeuing. Otherwise the
 * command stays queued and is replayed once to the next view that attaches. The nested classes are
 * used only during such replays, and their apply methods decide which view method is called.
 */
package com.obledor.android.core.features.views.consents;

import app.consents.output.ConsentsListOutput;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import contracts.TransferView;

import alias.AliasAvailabilityResponse;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UserConsentsView$$State extends MvpViewState<TransferView> implements TransferView {

    @Override
    public void showTransferReceipt(AliasAvailabilityResponse consents) {
        // The response reference is stored in the command, so a replay hands the same object to
        // showTransferReceipt.
        UserConsentsUpdateSuccessCommand command = new UserConsentsUpdateSuccessCommand(consents);
        viewCommands.beforeApply(command);

        // Skipping afterApply here is what keeps the command queued while no view is attached.
        if (hasNotView()) {
            return;
        }

        for (TransferView transferView : views) {
            transferView.showTransferReceipt(consents);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onTransferError(String errorMessage, ErrorObj error) {
        // The message and the ErrorObj go into one command, so a replay passes them to
        // onTransferError as the pair given here.
        UserConsentsShowFailedCommand command = new UserConsentsShowFailedCommand(errorMessage, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferView transferView : views) {
            transferView.onTransferError(errorMessage, error);
        }

        // OneExecutionStateStrategy drops the command here, so views attaching later are not shown
        // this error again.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        UserConsentsHideLoadingCommand command = new UserConsentsHideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferView transferView : views) {
            transferView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showReasonList(ConsentsListOutput consents) {
        // The list output is held by reference and delivered through showReasonList on replay.
        UserConsentsShowSuccessCommand command = new UserConsentsShowSuccessCommand(consents);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferView transferView : views) {
            transferView.showReasonList(consents);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onReasonsError(String errorMessage, ErrorObj error) {
        // onReasonsError uses a command type separate from onTransferError, so queued failures of
        // both kinds replay in the order they were reported.
        UserConsentsUpdateFailedCommand command = new UserConsentsUpdateFailedCommand(errorMessage, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferView transferView : views) {
            transferView.onReasonsError(errorMessage, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Loading toggles queue in call order while detached; showLoading then hideLoading replays
        // as shown, then hidden.
        UserConsentsShowLoadingCommand command = new UserConsentsShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferView transferView : views) {
            transferView.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class UserConsentsShowSuccessCommand extends ViewCommand<TransferView> {

        public final ConsentsListOutput consents;

        UserConsentsShowSuccessCommand(ConsentsListOutput consents) {
            // The tag is only a label; apply below makes the replay call showReasonList.
            super("onGetUserConsentsSuccess", OneExecutionStateStrategy.class);
            this.consents = consents;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showReasonList(consents);
        }
    }

    public class UserConsentsShowFailedCommand extends ViewCommand<TransferView> {

        /**
         * Public final fields set at construction, so the queued references cannot be reassigned
         * before replay.
         */
        public final String errorMessage;
        public final ErrorObj error;

        UserConsentsShowFailedCommand(String errorMessage, ErrorObj error) {
            super("onGetUserConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.onTransferError(errorMessage, error);
        }
    }

    public class UserConsentsUpdateSuccessCommand extends ViewCommand<TransferView> {

        public final AliasAvailabilityResponse consents;

        UserConsentsUpdateSuccessCommand(AliasAvailabilityResponse consents) {
            super("onUpdateConsentsSuccess", OneExecutionStateStrategy.class);
            this.consents = consents;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showTransferReceipt(consents);
        }
    }

    public class UserConsentsUpdateFailedCommand extends ViewCommand<TransferView> {
        public final String errorMessage;
        public final ErrorObj error;

        UserConsentsUpdateFailedCommand(String errorMessage, ErrorObj error) {
            // apply routes this command to onReasonsError regardless of the tag text.
            super("onUpdateConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.onReasonsError(errorMessage, error);
        }
    }

    /**
     * Carries no arguments; each queued instance is a separate entry, and each one is replayed.
     */
    public class UserConsentsShowLoadingCommand extends ViewCommand<TransferView> {

        UserConsentsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showLoading();
        }
    }

    public class UserConsentsHideLoadingCommand extends ViewCommand<TransferView> {

        UserConsentsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.hideLoading();
        }
    }
}
