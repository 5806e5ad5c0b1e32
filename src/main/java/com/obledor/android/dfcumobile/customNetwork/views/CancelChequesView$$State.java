/*
 * Relays the cheque-cancellation callbacks to every attached view while keeping a replayable
 * record of each call in Moxy's view-state queue. Each interface method wraps its arguments in a
 * ViewCommand and registers it with viewCommands. If views are attached, it calls the same method
 * on each one and then lets the one-execution strategy drop the command. When no view is attached,
 * the method returns right after registering, so the command stays queued and is replayed through
 * its apply method once a view attaches. The loading, success and failure paths all follow this
 * same order.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import results.TransferResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the real view, so callers can fire callbacks whether or not a screen is currently
 * attached.
 */
public class CancelChequesView$$State extends MvpViewState<CancelChequesView> implements CancelChequesView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Registering before the attached check is what lets a call made with no view survive;
        // moving it below the early return would lose the callback.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // With two attached views, each gets the call once. A third view attaching afterwards gets
        // nothing, because afterApply has already removed the command.
        for (CancelChequesView view : this.views) {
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

        for (CancelChequesView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCancelChequesSuccess(TransferResult response) {
        OnCancelChequesSuccessCommand onCancelChequesSuccessCommand = new OnCancelChequesSuccessCommand(response);
        this.viewCommands.beforeApply(onCancelChequesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CancelChequesView view : this.views) {
            view.onCancelChequesSuccess(response);
        }

        this.viewCommands.afterApply(onCancelChequesSuccessCommand);
    }

    @Override
    public void onCancelChequesFailed(String errorCode, ErrorObj errorObj) {
        // The first argument is kept in the command field named errorMessage, so a replayed
        // failure passes that same value back as errorCode.
        OnCancelChequesFailedCommand onCancelChequesFailedCommand = new OnCancelChequesFailedCommand(errorCode, errorObj);
        this.viewCommands.beforeApply(onCancelChequesFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CancelChequesView view : this.views) {
            view.onCancelChequesFailed(errorCode, errorObj);
        }

        this.viewCommands.afterApply(onCancelChequesFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CancelChequesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CancelChequesView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CancelChequesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CancelChequesView view) {
            view.hideLoading();
        }
    }

    public class OnCancelChequesSuccessCommand extends ViewCommand<CancelChequesView> {
        public final TransferResult output;

        OnCancelChequesSuccessCommand(TransferResult output) {
            super("onCancelChequesSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(CancelChequesView view) {
            view.onCancelChequesSuccess(this.output);
        }
    }

    public class OnCancelChequesFailedCommand extends ViewCommand<CancelChequesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCancelChequesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCancelChequesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CancelChequesView view) {
            view.onCancelChequesFailed(this.errorMessage, this.errorObj);
        }
    }
}
