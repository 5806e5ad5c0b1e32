/*
 * Relays the generic-parameter result, an error, and the loading toggles from a presenter to
 * TransfersPeriodicitiesView instances. Each call wraps its arguments in a command that keeps them
 * in final fields, so a later replay delivers exactly the values passed at call time. The order is
 * fixed: beforeApply queues the command, the loop delivers it to the views, and afterApply drops
 * it. Calls made while no view is attached stay queued and are delivered later in the order they
 * were added.
 */
package com.obledor.android.core.features.views.transfer;

import app.generic.TransfersPeriodicitiesView;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for TransfersPeriodicitiesView; each call is queued as a command and forwarded to
 * every attached view.
 */
public class TransfersPeriodicitiesView$$State extends MvpViewState<TransfersPeriodicitiesView> implements TransfersPeriodicitiesView {
    /**
     * Has nothing to set up; the views collection and the viewCommands queue come from
     * MvpViewState.
     */
    public TransfersPeriodicitiesView$$State() {
    }

    @Override
    public void onGenericParameters(ResponseGenericParameter response) {
        // The command keeps the same response reference, so a replay hands views the object the
        // presenter passed here.
        GetPeriodicitiesSuccessCommand command = new GetPeriodicitiesSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; the call then ends with the command still
        // queued for the next attach.
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                TransfersPeriodicitiesView view = (TransfersPeriodicitiesView) viewState.next();
                view.onGenericParameters(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onError(String message, ErrorObj error) {
        // message and error go through unchanged, null included; neither is checked here before
        // being stored and forwarded.
        GetPeriodicitiesFailedCommand command = new GetPeriodicitiesFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                TransfersPeriodicitiesView view = (TransfersPeriodicitiesView) viewState.next();
                view.onError(message, error);
            }

            // Reached only if every view's onError returned normally; a throwing view leaves the
            // command queued for the next attach.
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
                TransfersPeriodicitiesView view = (TransfersPeriodicitiesView) viewState.next();
                view.hideLoading();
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
                TransfersPeriodicitiesView view = (TransfersPeriodicitiesView) viewState.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Replays onGenericParameters with the stored response; apply alone decides the view method,
     * so the tag naming periodicities success does not affect which callback runs.
     */
    public class GetPeriodicitiesSuccessCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public final ResponseGenericParameter response;

        GetPeriodicitiesSuccessCommand(ResponseGenericParameter response) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.onGenericParameters(this.response);
        }
    }

    /**
     * Holds message and error exactly as given, so the replayed onError matches the original call.
     */
    public class GetPeriodicitiesFailedCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public final String message;
        public final ErrorObj error;

        GetPeriodicitiesFailedCommand(String message, ErrorObj error) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.onError(this.message, this.error);
        }
    }

    /**
     * Argument-free; each showLoading made while detached adds its own entry, so a later attach
     * replays showLoading that many times.
     */
    public class ShowLoadingCommand extends ViewCommand<TransfersPeriodicitiesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.showLoading();
        }
    }

    /**
     * Replays hideLoading; it is queued separately from ShowLoadingCommand, so a detached show
     * then hide replays both, show first.
     */
    public class HideLoadingCommand extends ViewCommand<TransfersPeriodicitiesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.hideLoading();
        }
    }
}
