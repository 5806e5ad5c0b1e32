/*
 * Buffers and forwards InternationalBankTransferView calls for two separate flows: submitting an
 * international transfer and loading charge-bearer items. Each interface method builds a
 * ViewCommand holding its arguments and registers it through viewCommands.beforeApply. It returns
 * early if no view is attached; otherwise it calls the same method on each view and then calls
 * afterApply. Every command uses OneExecutionStateStrategy, so commands raised while detached are
 * kept in issue order and each is applied once when a view attaches, then dropped. Commands
 * delivered live are discarded straight away. The charge-bearer success is paired with
 * onGenericItemFailed for its failure, separate from the transfer's own failure callback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseInternationalTransfer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class InternationalBankTransferView$$State extends MvpViewState<InternationalBankTransferView>
        implements InternationalBankTransferView {

    @Override
    public void showLoading() {
        // Each call gets a fresh command, so loader requests from both flows queue up separately
        // while no view is attached.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // This registration is what keeps the call for a later view; it must stay ahead of the
        // early return.
        viewCommands.beforeApply(showLoadingCommand);

        // Returning here leaves the command queued, since only afterApply would remove it.
        if (hasNotView()) return;

        for (InternationalBankTransferView view : views) {
            view.showLoading();
        }

        // Drops the command after live delivery so the next attached view does not see the loader
        // request again.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Shared by both flows; nothing in the command records which request asked for the loader.
     */
    public class ShowLoadingCommand extends ViewCommand<InternationalBankTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InternationalBankTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Same queue, deliver and discard order as showLoading.
        HideLoadingCommand hideLoadingCommand = new InternationalBankTransferView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (InternationalBankTransferView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<InternationalBankTransferView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InternationalBankTransferView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onInternationalBankTransferSuccess(ResponseInternationalTransfer responseInternationalTransfer) {
        // The transfer response is captured first so a view that attaches after the request
        // completes still receives it.
        OnInternationalBankTransferSuccessCommand onInternationalBankTransferSuccessCommand
                = new OnInternationalBankTransferSuccessCommand(responseInternationalTransfer);
        viewCommands.beforeApply(onInternationalBankTransferSuccessCommand);

        if (hasNotView()) return;

        for (InternationalBankTransferView view : views) {
            view.onInternationalBankTransferSuccess(responseInternationalTransfer);
        }

        viewCommands.afterApply(onInternationalBankTransferSuccessCommand);
    }

    public class OnInternationalBankTransferSuccessCommand extends ViewCommand<InternationalBankTransferView> {
        /**
         * The transfer response kept for replay; apply passes this same reference to the view.
         */
        public final ResponseInternationalTransfer responseInternationalTransfer;

        OnInternationalBankTransferSuccessCommand(ResponseInternationalTransfer responseInternationalTransfer) {
            super("onInternationalBankTransferSuccess", OneExecutionStateStrategy.class);
            this.responseInternationalTransfer = responseInternationalTransfer;
        }

        @Override
        public void apply(InternationalBankTransferView mvpView) {
            mvpView.onInternationalBankTransferSuccess(responseInternationalTransfer);
        }
    }

    @Override
    public void onInternationalBankTransferFailed(String errorMessage, ErrorObj errorObj) {
        // Stores the message and error object before the view check so a detached failure is not
        // lost.
        OnInternationalBankTransferFailedCommand onInternationalBankTransferFailedCommand
                = new OnInternationalBankTransferFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onInternationalBankTransferFailedCommand);

        if (hasNotView()) return;

        for (InternationalBankTransferView view : views) {
            view.onInternationalBankTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onInternationalBankTransferFailedCommand);
    }

    /**
     * Failure command for the transfer flow only; charge-bearer failures go through
     * OnGenericItemFailedCommand instead.
     */
    public class OnInternationalBankTransferFailedCommand extends ViewCommand<InternationalBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnInternationalBankTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onInternationalBankTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(InternationalBankTransferView mvpView) {
            mvpView.onInternationalBankTransferFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetChargeBearerSuccess(ResponseGenericItem response) {
        // Charge-bearer items are queued like the transfer result, so a late view still gets them,
        // in issue order relative to the other queued commands.
        OnGetChargeBearerSuccessCommand onGetChargeBearerSuccessCommand
                = new OnGetChargeBearerSuccessCommand(response);
        viewCommands.beforeApply(onGetChargeBearerSuccessCommand);

        if (hasNotView()) return;

        for (InternationalBankTransferView view : views) {
            view.onGetChargeBearerSuccess(response);
        }

        viewCommands.afterApply(onGetChargeBearerSuccessCommand);
    }

    public class OnGetChargeBearerSuccessCommand extends ViewCommand<InternationalBankTransferView> {
        /**
         * The charge-bearer item response kept for replay.
         */
        public final ResponseGenericItem response;

        OnGetChargeBearerSuccessCommand(ResponseGenericItem response) {
            super("onGetChargeBearerSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(InternationalBankTransferView mvpView) {
            mvpView.onGetChargeBearerSuccess(response);
        }
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
        // The local variable name does not match the class, but the command replays
        // onGenericItemFailed, the failure path that pairs with onGetChargeBearerSuccess.
        OnGenericItemFailedCommand onGetOperationTypeFailedCommand
                = new OnGenericItemFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetOperationTypeFailedCommand);

        if (hasNotView()) return;

        for (InternationalBankTransferView view : views) {
            view.onGenericItemFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetOperationTypeFailedCommand);
    }

    /**
     * Holds the message and error object from a failed item request so apply can repeat the call
     * unchanged.
     */
    public class OnGenericItemFailedCommand extends ViewCommand<InternationalBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(InternationalBankTransferView mvpView) {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }
}
