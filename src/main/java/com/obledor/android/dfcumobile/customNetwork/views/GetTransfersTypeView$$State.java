/*
 * Keeps GetTransfersTypeView calls so a transfer-type request's loader, response and failure reach
 * a view whether it is attached now or attaches later. Each method stores its arguments in a
 * ViewCommand, registers it with the inherited viewCommands, forwards the call to every attached
 * view, and then marks it applied. Because every command uses OneExecutionStateStrategy, a command
 * that finds no view remains queued and is applied once on the next attach, then removed. A
 * command delivered immediately is removed right after delivery.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetTransfersTypeView$$State extends MvpViewState<GetTransfersTypeView>
        implements GetTransfersTypeView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Registering before the view check is what lets a detached presenter's loader request
        // survive until a view appears.
        viewCommands.beforeApply(showLoadingCommand);

        // afterApply is skipped on this path, which is what keeps the command waiting for the next
        // view.
        if (hasNotView()) return;

        for (GetTransfersTypeView view : views) {
            view.showLoading();
        }

        // After every attached view has run the call, the strategy removes the command so it never
        // repeats.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<GetTransfersTypeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetTransfersTypeView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading; if both are issued while detached, both are replayed in the order
        // they were issued.
        GetTransfersTypeView$$State.HideLoadingCommand hideLoadingCommand = new GetTransfersTypeView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (GetTransfersTypeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<GetTransfersTypeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetTransfersTypeView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetTransferTypeSuccess(ResponseGetTransfersType response) {
        // The response is wrapped first so the queue can keep it for a view that attaches later.
        OnGetTransferTypeSuccessCommand onGetTransferTypeSuccessCommand
                = new OnGetTransferTypeSuccessCommand(response);
        viewCommands.beforeApply(onGetTransferTypeSuccessCommand);

        if (hasNotView()) return;

        for (GetTransfersTypeView view : views) {
            view.onGetTransferTypeSuccess(response);
        }

        viewCommands.afterApply(onGetTransferTypeSuccessCommand);
    }

    public class OnGetTransferTypeSuccessCommand extends ViewCommand<GetTransfersTypeView> {
        /**
         * The transfer-type response stored for replay and passed unchanged to the view in apply.
         */
        public final ResponseGetTransfersType response;

        OnGetTransferTypeSuccessCommand(ResponseGetTransfersType response) {
            super("onGetTransferTypeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(GetTransfersTypeView mvpView) {
            mvpView.onGetTransferTypeSuccess(response);
        }
    }

    @Override
    public void onGetTransferTypeFailed(String errorMessage, ErrorObj errorObj) {
        // Message and error object are stored before delivery, so a replay matches the original
        // call.
        OnGetTransferTypeFailedCommand onGetTransferTypeFailedCommand
                = new OnGetTransferTypeFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetTransferTypeFailedCommand);

        if (hasNotView()) return;

        for (GetTransfersTypeView view : views) {
            view.onGetTransferTypeFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetTransferTypeFailedCommand);
    }

    /**
     * Re-issues onGetTransferTypeFailed with its two stored arguments.
     */
    public class OnGetTransferTypeFailedCommand extends ViewCommand<GetTransfersTypeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetTransferTypeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferTypeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetTransfersTypeView mvpView) {
            mvpView.onGetTransferTypeFailed(errorMessage, errorObj);
        }
    }
}
