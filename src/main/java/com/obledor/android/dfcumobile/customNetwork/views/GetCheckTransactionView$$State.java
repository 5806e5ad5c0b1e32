/*
 * Buffers calls made on GetCheckTransactionView so a presenter can report a check-transaction
 * request's loading, success and failure whether or not a view is attached. Each interface method
 * wraps its arguments in a ViewCommand and passes it to the inherited viewCommands queue. It then
 * calls the same method on every attached view and tells the queue that the command ran. All
 * commands use Moxy's OneExecutionStateStrategy: a command issued with no view attached stays
 * queued and is replayed once, through its apply method, when a view attaches; a command delivered
 * live is removed at once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckTransaction;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetCheckTransactionView$$State extends MvpViewState<GetCheckTransactionView>
        implements GetCheckTransactionView {

    @Override
    public void showLoading() {
        // A new command object is built on every call, so repeated showLoading calls made while
        // detached each queue their own entry rather than replacing an earlier one.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // This must happen before the view check, because it is the step that keeps the command
        // for later replay when no view is present.
        viewCommands.beforeApply(showLoadingCommand);

        // With no attached view the method stops here and skips afterApply, so the command stays
        // in the queue instead of being lost.
        if (hasNotView()) return;

        for (GetCheckTransactionView view : views) {
            view.showLoading();
        }

        // Lets the one-execution strategy drop the command now that every current view has
        // received it, so a view attaching later does not get it a second time.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The replayable form of showLoading; the name and strategy given to super are how the queue
     * identifies and handles the command.
     */
    public class ShowLoadingCommand extends ViewCommand<GetCheckTransactionView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetCheckTransactionView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Same sequence as showLoading: queue the command, deliver it to the views if any are
        // attached, then let the strategy discard it.
        GetCheckTransactionView$$State.HideLoadingCommand hideLoadingCommand = new GetCheckTransactionView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (GetCheckTransactionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<GetCheckTransactionView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetCheckTransactionView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetCheckTransactionSuccess(ResponseGetCheckTransaction responseGetCheckTransaction) {
        // The response is captured in the command before any delivery, so a view that attaches
        // later receives this same object.
        OnGetCheckTransactionSuccessCommand onGetCheckTransactionSuccessCommand
                = new OnGetCheckTransactionSuccessCommand(responseGetCheckTransaction);
        viewCommands.beforeApply(onGetCheckTransactionSuccessCommand);

        if (hasNotView()) return;

        for (GetCheckTransactionView view : views) {
            view.onGetCheckTransactionSuccess(responseGetCheckTransaction);
        }

        viewCommands.afterApply(onGetCheckTransactionSuccessCommand);
    }

    public class OnGetCheckTransactionSuccessCommand extends ViewCommand<GetCheckTransactionView> {
        /**
         * Holds the response for replay; apply passes exactly this reference on to the view.
         */
        public final ResponseGetCheckTransaction response;

        OnGetCheckTransactionSuccessCommand(ResponseGetCheckTransaction response) {
            super("onGetCheckTransactionSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(GetCheckTransactionView mvpView) {
            mvpView.onGetCheckTransactionSuccess(response);
        }
    }

    @Override
    public void onGetCheckTransactionFailed(String errorMessage, ErrorObj errorObj) {
        // Both failure arguments are stored together, so a replay reproduces the full call.
        OnGetCheckTransactionFailedCommand onGetCheckTransactionFailedCommand
                = new OnGetCheckTransactionFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCheckTransactionFailedCommand);

        if (hasNotView()) return;

        for (GetCheckTransactionView view : views) {
            view.onGetCheckTransactionFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCheckTransactionFailedCommand);
    }

    /**
     * Carries the message and the error object side by side, letting a view that attaches late
     * still handle the failure as if it had been called directly.
     */
    public class OnGetCheckTransactionFailedCommand extends ViewCommand<GetCheckTransactionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCheckTransactionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCheckTransactionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetCheckTransactionView mvpView) {
            mvpView.onGetCheckTransactionFailed(errorMessage, errorObj);
        }
    }
}
