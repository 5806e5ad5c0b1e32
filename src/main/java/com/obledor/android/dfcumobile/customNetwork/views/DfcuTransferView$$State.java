/*
 * Stands between a presenter and the DfcuTransferView instances attached to it. Each interface
 * method wraps its arguments in a command, passes it to the shared viewCommands queue, forwards
 * the call to every attached view, then reports completion to the queue. Every command here uses
 * OneExecutionStateStrategy, under which Moxy queues a command in beforeApply and drops it in
 * afterApply. A call made while no view is attached therefore stays queued and is replayed once,
 * through the command's apply, when a view attaches.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDfcuTransfer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DfcuTransferView$$State extends MvpViewState<DfcuTransferView> implements DfcuTransferView {
    @Override
    public void onDfcuTransferSuccess(ResponseDfcuTransfer output) {
        OnDfcuTransferSuccessCommand onDfcuTransferSuccessCommand = new OnDfcuTransferSuccessCommand(output);
        // beforeApply runs before the view check so the result is recorded even when no view is
        // attached. With no view the method returns at the next line and afterApply is skipped,
        // which leaves the command queued for replay.
        this.viewCommands.beforeApply(onDfcuTransferSuccessCommand);
        if (hasNotView()) return;
        // Every attached view receives the same output object, and afterApply then removes the
        // command so a later attach does not see it again.
        for (DfcuTransferView view : views) view.onDfcuTransferSuccess(output);
        this.viewCommands.afterApply(onDfcuTransferSuccessCommand);
    }

    @Override
    public void onDfcuTransferFailed(String errorMessage, ErrorObj errorObj) {
        OnDfcuTransferFailedCommand onDfcuTransferFailedCommand = new OnDfcuTransferFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onDfcuTransferFailedCommand);
        if (hasNotView()) return;
        for (DfcuTransferView view : views) view.onDfcuTransferFailed(errorMessage, errorObj);
        this.viewCommands.afterApply(onDfcuTransferFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (DfcuTransferView view : views) view.showLoading();
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;
        for (DfcuTransferView view : views) view.hideLoading();
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Holds the transfer response so Moxy can replay onDfcuTransferSuccess on a view that attaches
     * later; the tag string and strategy class go to ViewCommand.
     */
    public class OnDfcuTransferSuccessCommand extends ViewCommand<DfcuTransferView> {
        public final ResponseDfcuTransfer output;


        OnDfcuTransferSuccessCommand(ResponseDfcuTransfer output) {
            super("onDfcuTransferSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(DfcuTransferView mvpView) {
            mvpView.onDfcuTransferSuccess(output);
        }
    }

    /**
     * Stores both arguments unchanged, nulls included, so a replayed failure reaches the view
     * exactly as first reported.
     */
    public class OnDfcuTransferFailedCommand extends ViewCommand<DfcuTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnDfcuTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDfcuTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DfcuTransferView mvpView) {
            mvpView.onDfcuTransferFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DfcuTransferView> {


        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DfcuTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DfcuTransferView> {


        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DfcuTransferView mvpView) {
            mvpView.hideLoading();
        }
    }
}
