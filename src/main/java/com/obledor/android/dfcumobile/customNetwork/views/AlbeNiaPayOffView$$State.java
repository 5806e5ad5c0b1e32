/*
 * Passes loading calls and pay-off success and failure callbacks from a presenter to every
 * attached AlbeNiaPayOffView. Each override builds a command holding its arguments, lets
 * viewCommands queue it, and then calls the views directly if any are attached. It then marks the
 * command as applied, which under OneExecutionStateStrategy removes it again. A call made while no
 * view is attached therefore waits in the queue in call order, and the nested command classes
 * replay it with the stored arguments.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaPayOff;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for AlbeNiaPayOffView. Calls are stored as commands so they still reach a view
 * attached later.
 */
public class AlbeNiaPayOffView$$State extends MvpViewState<AlbeNiaPayOffView> implements AlbeNiaPayOffView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Registered first so the command is already queued when the method returns early for lack
        // of a view.
        viewCommands.beforeApply(showLoadingCommand);

        // No attached view: the pay-off call is not lost but left queued, and afterApply is
        // skipped on purpose.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call once, directly with the original arguments.
        for (AlbeNiaPayOffView view : views) {
            view.showLoading();
        }

        // Runs only after the views were called; the one-execution strategy takes the command out
        // so it is never replayed.
        viewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaPayOffView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    /**
     * The parameter is named response here but is stored in the command as responseAlbeNiaPayOff.
     * Both names refer to the same object.
     */
    @Override
    public void onAlbeNiaPayOffSuccess(ResponseAlbeNiaPayOff response) {
        OnAlbeNiaPayOffSuccessCommand onAlbeNiaPayOffSuccessCommand = new OnAlbeNiaPayOffSuccessCommand(response);
        viewCommands.beforeApply(onAlbeNiaPayOffSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaPayOffView view : views) {
            view.onAlbeNiaPayOffSuccess(response);
        }

        viewCommands.afterApply(onAlbeNiaPayOffSuccessCommand);
    }


    @Override
    public void onAlbeNiaPayOffFailed(String errorMessage, ErrorObj errorObj) {
        OnAlbeNiaPayOffFailedCommand onAlbeNiaPayOffFailedCommand = new OnAlbeNiaPayOffFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAlbeNiaPayOffFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaPayOffView view : views) {
            view.onAlbeNiaPayOffFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAlbeNiaPayOffFailedCommand);
    }


    /**
     * Replay form of showLoading, applied to a view that attaches while the command is still
     * queued.
     */
    public class ShowLoadingCommand extends ViewCommand<AlbeNiaPayOffView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaPayOffView mvpView) {
            mvpView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<AlbeNiaPayOffView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaPayOffView mvpView) {
            mvpView.hideLoading();
        }
    }


    public class OnAlbeNiaPayOffSuccessCommand extends ViewCommand<AlbeNiaPayOffView> {
        /**
         * Holds the pay-off response by reference until the command is applied to an attaching
         * view.
         */
        public final ResponseAlbeNiaPayOff responseAlbeNiaPayOff;

        OnAlbeNiaPayOffSuccessCommand(ResponseAlbeNiaPayOff responseAlbeNiaPayOff) {
            super("onAlbeNiaPayOffSuccess", OneExecutionStateStrategy.class);
            this.responseAlbeNiaPayOff = responseAlbeNiaPayOff;
        }

        @Override
        public void apply(AlbeNiaPayOffView mvpView) {
            mvpView.onAlbeNiaPayOffSuccess(responseAlbeNiaPayOff);
        }
    }


    /**
     * Stores the message and error object so a queued pay-off failure is replayed with both values
     * in their original order.
     */
    public class OnAlbeNiaPayOffFailedCommand extends ViewCommand<AlbeNiaPayOffView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAlbeNiaPayOffFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAlbeNiaPayOffFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlbeNiaPayOffView mvpView) {
            mvpView.onAlbeNiaPayOffFailed(errorMessage, errorObj);
        }
    }

}
