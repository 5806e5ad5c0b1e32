/*
 * Relays presenter calls for the domestic bank transfer screen to its attached views, covering
 * transfer success and failure, the charge-bearer result, a generic-item failure, and the loading
 * toggles. Each method builds a command holding its arguments and hands it to
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it calls every
 * attached view and then viewCommands.afterApply. Under OneExecutionStateStrategy, a command left
 * queued by the early return is replayed once on the next attached view and then discarded.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DomesticBankTransferView$$State extends MvpViewState<DomesticBankTransferView> implements DomesticBankTransferView {
    @Override
    public void onDomesticBankTransferSuccess(ResponseExecuteTransfer output) {
        OnDomesticBankTransferSuccessCommand onDomesticBankTransferSuccessCommand = new OnDomesticBankTransferSuccessCommand(output);
        // Recording the command first is what lets the early return below keep it pending. After a
        // delivered call, afterApply at the end removes it.
        this.viewCommands.beforeApply(onDomesticBankTransferSuccessCommand);
        if (hasNotView()) return;
        for (DomesticBankTransferView view : views) view.onDomesticBankTransferSuccess(output);
        this.viewCommands.afterApply(onDomesticBankTransferSuccessCommand);
    }

    @Override
    public void onDomesticBankTransferFailed(String errorMessage, ErrorObj errorObj) {
        OnDomesticBankTransferFailedCommand onDomesticBankTransferFailedCommand = new OnDomesticBankTransferFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onDomesticBankTransferFailedCommand);
        if (hasNotView()) return;
        for (DomesticBankTransferView view : views) view.onDomesticBankTransferFailed(errorMessage, errorObj);
        this.viewCommands.afterApply(onDomesticBankTransferFailedCommand);
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
        // Shares the error signature of onDomesticBankTransferFailed but has its own command type
        // and tag, so on replay the view gets the right one of the two failure callbacks.
        OnGenericItemFailedCommand onGenericItemFailedCommand = new OnGenericItemFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGenericItemFailedCommand);
        if (hasNotView()) return;
        for (DomesticBankTransferView view : views) view.onGenericItemFailed(errorMessage, errorObj);
        this.viewCommands.afterApply(onGenericItemFailedCommand);
    }

    @Override
    public void onGetChargeBearerSuccess(ResponseGenericItem response) {
        // The ResponseGenericItem is passed through untouched; this class neither reads nor checks
        // it.
        OnGetChargeBearerSuccessCommand onGetChargeBearerSuccessCommand = new OnGetChargeBearerSuccessCommand(response);
        this.viewCommands.beforeApply(onGetChargeBearerSuccessCommand);
        if (hasNotView()) return;
        for (DomesticBankTransferView view : views) view.onGetChargeBearerSuccess(response);
        this.viewCommands.afterApply(onGetChargeBearerSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Loading toggles go through the queue like results. A showLoading issued while detached
        // is replayed on attach. If hideLoading was also issued while detached, both replay in the
        // order they were queued.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (DomesticBankTransferView view : views) view.showLoading();
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;
        for (DomesticBankTransferView view : views) view.hideLoading();
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Keeps the execute-transfer response for apply, which re-invokes
     * onDomesticBankTransferSuccess with it when Moxy replays the command.
     */
    public class OnDomesticBankTransferSuccessCommand extends ViewCommand<DomesticBankTransferView> {
        public final ResponseExecuteTransfer responseExecuteTransfer;


        OnDomesticBankTransferSuccessCommand(ResponseExecuteTransfer responseExecuteTransfer) {
            super("onDomesticBankTransferSuccess", OneExecutionStateStrategy.class);
            this.responseExecuteTransfer = responseExecuteTransfer;
        }

        @Override
        public void apply(DomesticBankTransferView mvpView) {
            mvpView.onDomesticBankTransferSuccess(responseExecuteTransfer);
        }
    }

    public class OnDomesticBankTransferFailedCommand extends ViewCommand<DomesticBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnDomesticBankTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDomesticBankTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DomesticBankTransferView mvpView) {
            mvpView.onDomesticBankTransferFailed(errorMessage, errorObj);
        }
    }

    /**
     * Tagged onGenericItemFailed, distinct from the transfer-failure command, so both failures can
     * sit in the queue at once and each replays to its own callback.
     */
    public class OnGenericItemFailedCommand extends ViewCommand<DomesticBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DomesticBankTransferView mvpView) {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the charge-bearer response; apply is the path Moxy uses to deliver it to a view that
     * was not attached when the result arrived.
     */
    public class OnGetChargeBearerSuccessCommand extends ViewCommand<DomesticBankTransferView> {
        public final ResponseGenericItem response;


        OnGetChargeBearerSuccessCommand(ResponseGenericItem response) {
            super("onGetChargeBearerSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DomesticBankTransferView mvpView) {
            mvpView.onGetChargeBearerSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DomesticBankTransferView> {


        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DomesticBankTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Replays hideLoading. This command and ShowLoadingCommand are each queued and removed
     * independently, so their relative order in the queue decides the final loading state on
     * replay.
     */
    public class HideLoadingCommand extends ViewCommand<DomesticBankTransferView> {


        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DomesticBankTransferView mvpView) {
            mvpView.hideLoading();
        }
    }
}
