/*
 * Relays a ConsentsListOutput, an AliasAvailabilityResponse, two kinds of failure reports and
 * loading toggles from a presenter to ConsentsView instances. Each public method wraps its
 * arguments in a nested ViewCommand and registers it with viewCommands. If any view is attached,
 * it calls the same method on each one before dequeuing the command. The nested classes re-invoke
 * the matching view method when queued commands replay. Error calls carry both a message string
 * and an ErrorObj, and both are passed on unchanged.
 */
package com.obledor.android.core.features.views.consents;

import app.consents.output.ConsentsListOutput;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import contracts.ConsentsView;

import alias.AliasAvailabilityResponse;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for ConsentsView. Calls are queued before delivery, so a view attaching later
 * still gets the ones made while it was absent, each exactly once.
 */
public class ConsentsView$$State extends MvpViewState<ConsentsView> implements ConsentsView {

    @Override
    public void onReasonsFailed(String errorMessage, ErrorObj error) {
        // The message and the ErrorObj are captured in one command, so a replay delivers them
        // together as the same pair.
        ConsentsInsertFailedCommand command = new ConsentsInsertFailedCommand(errorMessage, error);
        viewCommands.beforeApply(command);

        // Returning early skips afterApply, so a failure reported while no view is attached stays
        // queued and is shown once to the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (ConsentsView transferView : views) {
            transferView.onReasonsFailed(errorMessage, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showReasons(ConsentsListOutput reasons) {
        // The command keeps this ConsentsListOutput reference rather than a copy and passes it to
        // showReasons on replay.
        ConsentsShowSuccessCommand command = new ConsentsShowSuccessCommand(reasons);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView transferView : views) {
            transferView.showReasons(reasons);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ConsentsHideLoadingCommand command = new ConsentsHideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView transferView : views) {
            transferView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onTransferFailed(String errorMessage, ErrorObj error) {
        // This failure path has its own command type, separate from onReasonsFailed, so queued
        // failures of both kinds replay in call order, each to its own method.
        ConsentsShowFailedCommand command = new ConsentsShowFailedCommand(errorMessage, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView transferView : views) {
            transferView.onTransferFailed(errorMessage, error);
        }

        // The command is dequeued only after every attached view has been called, so none of them
        // misses it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showTransferResult(AliasAvailabilityResponse consents) {
        // The AliasAvailabilityResponse reference is held by the command until it is replayed or
        // dequeued.
        ConsentsInsertSuccessCommand command = new ConsentsInsertSuccessCommand(consents);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView transferView : views) {
            transferView.showTransferResult(consents);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // While detached, showLoading and hideLoading queue in call order; show then hide replays
        // as show followed by hide.
        ConsentsShowLoadingCommand command = new ConsentsShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView transferView : views) {
            transferView.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ConsentsShowSuccessCommand extends ViewCommand<ConsentsView> {

        public final ConsentsListOutput consents;

        ConsentsShowSuccessCommand(ConsentsListOutput consents) {
            // The tag is a fixed label; apply below decides that a replay calls showReasons.
            super("onGetConsentsSuccess", OneExecutionStateStrategy.class);

            this.consents = consents;
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.showReasons(consents);
        }
    }

    public class ConsentsShowFailedCommand extends ViewCommand<ConsentsView> {

        /**
         * Both fields are public, final and set only in the constructor, so the queued references
         * cannot be reassigned before replay.
         */
        public final String errorMessage;
        public final ErrorObj error;

        ConsentsShowFailedCommand(String errorMessage, ErrorObj error) {
            super("onGetConsentsFailed", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(ConsentsView mvpView) {
            // Replays to onTransferFailed with the message and error stored at construction.
            mvpView.onTransferFailed(errorMessage, error);
        }
    }

    public class ConsentsInsertSuccessCommand extends ViewCommand<ConsentsView> {

        public final AliasAvailabilityResponse consents;

        ConsentsInsertSuccessCommand(AliasAvailabilityResponse consents) {
            super("onInsertConsentsSuccess", OneExecutionStateStrategy.class);

            this.consents = consents;
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.showTransferResult(consents);
        }
    }

    public class ConsentsInsertFailedCommand extends ViewCommand<ConsentsView> {
        public final String errorMessage;
        public final ErrorObj error;

        ConsentsInsertFailedCommand(String errorMessage, ErrorObj error) {
            // The tag does not route anything; apply sends this command to onReasonsFailed.
            super("onInsertConsentsFailed", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.onReasonsFailed(errorMessage, error);
        }
    }

    public class ConsentsShowLoadingCommand extends ViewCommand<ConsentsView> {

        ConsentsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ConsentsHideLoadingCommand extends ViewCommand<ConsentsView> {

        ConsentsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
