/*
 * Forwards the loading calls and the limits success and failure callbacks from a presenter to each
 * attached AlbeNiaLimitsView. Every override follows the same order: build a command, register it
 * with viewCommands, return early if no view is attached, call the views, then report the command
 * as applied. Under OneExecutionStateStrategy, a command waits in the queue only when no view was
 * attached at the time of the call. The nested command classes carry the arguments so a queued
 * call can be replayed with the same values.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaLimits;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for AlbeNiaLimitsView. Each call is kept as a command until some attached view
 * has received it.
 */
public class AlbeNiaLimitsView$$State extends MvpViewState<AlbeNiaLimitsView> implements AlbeNiaLimitsView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queuing happens here, before any view is checked; this is what keeps a call made between
        // detach and attach from being lost.
        viewCommands.beforeApply(showLoadingCommand);

        // The early return skips afterApply, so the command stays queued for the next attached
        // view.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the live call once; the command object itself is used only
        // for replay.
        for (AlbeNiaLimitsView view : views) {
            view.showLoading();
        }

        // Removes the command from the queue after live delivery, so a reattaching view does not
        // get the limits call a second time.
        viewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaLimitsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    @Override
    public void onAlbeNiaLimitsSuccess(ResponseAlbeNiaLimits albeNiaLimits) {
        OnAlbeNiaLimitsSuccessCommand onAlbeNiaLimitsSuccessCommand = new OnAlbeNiaLimitsSuccessCommand(albeNiaLimits);
        viewCommands.beforeApply(onAlbeNiaLimitsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaLimitsView view : views) {
            view.onAlbeNiaLimitsSuccess(albeNiaLimits);
        }

        viewCommands.afterApply(onAlbeNiaLimitsSuccessCommand);
    }


    @Override
    public void onAlbeNiaLimitsFailed(String errorMessage, ErrorObj errorObj) {
        OnAlbeNiaLimitsFailedCommand onAlbeNiaLimitsFailedCommand = new OnAlbeNiaLimitsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAlbeNiaLimitsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaLimitsView view : views) {
            view.onAlbeNiaLimitsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAlbeNiaLimitsFailedCommand);
    }


    /**
     * Used when showLoading was queued with no view attached; applying it simply repeats the call
     * on the view it is applied to.
     */
    public class ShowLoadingCommand extends ViewCommand<AlbeNiaLimitsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaLimitsView mvpView) {
            mvpView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<AlbeNiaLimitsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaLimitsView mvpView) {
            mvpView.hideLoading();
        }
    }


    public class OnAlbeNiaLimitsSuccessCommand extends ViewCommand<AlbeNiaLimitsView> {
        /**
         * Stores the limits response unchanged so the replayed success gets the exact object from
         * the original call.
         */
        public final ResponseAlbeNiaLimits response;

        OnAlbeNiaLimitsSuccessCommand(ResponseAlbeNiaLimits response) {
            super("onAlbeNiaLimitsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AlbeNiaLimitsView mvpView) {
            mvpView.onAlbeNiaLimitsSuccess(response);
        }
    }


    /**
     * Both failure arguments are stored, so a replayed failure looks to the view the same as one
     * delivered live.
     */
    public class OnAlbeNiaLimitsFailedCommand extends ViewCommand<AlbeNiaLimitsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAlbeNiaLimitsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAlbeNiaLimitsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlbeNiaLimitsView mvpView) {
            mvpView.onAlbeNiaLimitsFailed(errorMessage, errorObj);
        }
    }

}
