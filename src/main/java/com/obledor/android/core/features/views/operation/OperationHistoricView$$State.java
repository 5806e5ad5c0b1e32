/*
 * Queues the operation-history screen's eight view calls (status-in, details and filtered list,
 * each with a success and a failure form, plus the loading toggles) so a presenter need not check
 * whether a view is attached. Every method follows the same steps: build a command holding its
 * arguments, hand it to viewCommands.beforeApply, deliver the call to each attached view, then
 * call afterApply. With OneExecutionStateStrategy, a command delivered live is removed again,
 * while one issued with no view attached is kept and replayed once on the next attach. The command
 * classes and the methods share only the inherited views set and the queue.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import history.OperationHistoricContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Views, hasNotView and viewCommands come from MvpViewState; nothing else is stored on this
 * object.
 */
public class OperationHistoricView$$State
        extends MvpViewState<OperationHistoricContract>
        implements OperationHistoricContract {

    /**
     * Replays showStatusInFailed; its tag text differs from the method name, but apply, not the
     * tag, decides what the view receives.
     */
    public class GetStatusInFailedCommand
            extends ViewCommand<OperationHistoricContract> {

        /**
         * Final, so the message replayed later is the same reference the presenter passed, even if
         * that is null.
         */
        public final String message;

        public final ErrorObj error;

        GetStatusInFailedCommand(String message, ErrorObj error) {
            super("onGetOperationStatusInFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.showStatusInFailed(message, error);
        }
    }

    /**
     * Same form as the status failure command, but it replays showGetDetailsFailed.
     */
    public class GetDetailsFailedCommand
            extends ViewCommand<OperationHistoricContract> {

        public final String message;

        public final ErrorObj error;

        GetDetailsFailedCommand(String message, ErrorObj error) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.showGetDetailsFailed(message, error);
        }
    }

    /**
     * Keeps the status-in response by reference; if the presenter changes that object before a
     * replay, the view sees the changed state.
     */
    public class GetStatusInSuccessCommand
            extends ViewCommand<OperationHistoricContract> {

        public final ResponseOperationStatusIn statusIn;

        GetStatusInSuccessCommand(ResponseOperationStatusIn statusIn) {
            super("onGetOperationStatusInSuccess", OneExecutionStateStrategy.class);
            this.statusIn = statusIn;
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.showStatusInSuccess(statusIn);
        }
    }

    /**
     * Replays showGetDetailsSuccess with the stored detail.
     */
    public class GetDetailsSuccessCommand
            extends ViewCommand<OperationHistoricContract> {

        public final ResponseOperationDetail detail;

        GetDetailsSuccessCommand(ResponseOperationDetail detail) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.detail = detail;
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.showGetDetailsSuccess(detail);
        }
    }

    /**
     * Failure side of the filtered-list request, replayed through showOperationsFilterFailed.
     */
    public class GetOperationsFilterFailedCommand
            extends ViewCommand<OperationHistoricContract> {

        public final String message;

        public final ErrorObj error;

        GetOperationsFilterFailedCommand(String message, ErrorObj error) {
            super("onGetOperationsFilterFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.showOperationsFilterFailed(message, error);
        }
    }

    /**
     * Holds the whole operations list response, so a long-detached screen keeps it in memory until
     * a view attaches.
     */
    public class GetOperationsFilterSuccessCommand
            extends ViewCommand<OperationHistoricContract> {

        public final ResponseOperationsList operations;

        GetOperationsFilterSuccessCommand(ResponseOperationsList operations) {
            super("onGetOperationsFilterSuccess", OneExecutionStateStrategy.class);
            this.operations = operations;
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.showOperationsFilterSuccess(operations);
        }
    }

    /**
     * Carries no data; each hideLoading call still queues its own instance while detached.
     */
    public class HideLoadingCommand
            extends ViewCommand<OperationHistoricContract> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Like HideLoadingCommand, each call queues a separate instance; two showLoading calls while
     * detached replay as two showLoading calls.
     */
    public class ShowLoadingCommand
            extends ViewCommand<OperationHistoricContract> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationHistoricContract mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showStatusInFailed(String message, ErrorObj error) {

        // A new command per call means two showStatusInFailed calls while detached give two queued
        // commands, replayed in order, not one merged entry.
        OperationHistoricView$$State.GetStatusInFailedCommand command = new OperationHistoricView$$State.GetStatusInFailedCommand(message, error);
        // Queue first, then check for a view; in the other order a call with no view attached
        // would be dropped.
        viewCommands.beforeApply(command);

        // Detached: return before afterApply so the command stays queued for replay.
        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.showStatusInFailed(message, error);
        }

        // Delivered live, so the queued command is removed and a later attach will not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showGetDetailsFailed(String message, ErrorObj error) {

        OperationHistoricView$$State.GetDetailsFailedCommand command = new OperationHistoricView$$State.GetDetailsFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.showGetDetailsFailed(message, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStatusInSuccess(ResponseOperationStatusIn statusIn) {

        OperationHistoricView$$State.GetStatusInSuccessCommand command = new OperationHistoricView$$State.GetStatusInSuccessCommand(statusIn);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.showStatusInSuccess(statusIn);
        }

        viewCommands.afterApply(command);
    }

    /**
     * For example, calling showLoading, showGetDetailsSuccess(detail) and hideLoading while
     * detached leaves three commands queued; on attach the view gets all three in that order and
     * each is then removed.
     */
    @Override
    public void showGetDetailsSuccess(ResponseOperationDetail detail) {

        OperationHistoricView$$State.GetDetailsSuccessCommand command = new OperationHistoricView$$State.GetDetailsSuccessCommand(detail);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.showGetDetailsSuccess(detail);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOperationsFilterFailed(String message, ErrorObj error) {

        OperationHistoricView$$State.GetOperationsFilterFailedCommand command = new OperationHistoricView$$State.GetOperationsFilterFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.showOperationsFilterFailed(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each attached view receives the same operations instance; none is copied per view.
     */
    @Override
    public void showOperationsFilterSuccess(ResponseOperationsList operations) {

        OperationHistoricView$$State.GetOperationsFilterSuccessCommand command = new OperationHistoricView$$State.GetOperationsFilterSuccessCommand(operations);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.showOperationsFilterSuccess(operations);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {

        OperationHistoricView$$State.HideLoadingCommand command = new OperationHistoricView$$State.HideLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Repeats the queue, check, deliver, dequeue steps shared by every method above.
     */
    @Override
    public void showLoading() {

        OperationHistoricView$$State.ShowLoadingCommand command = new OperationHistoricView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationHistoricContract view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }
}
