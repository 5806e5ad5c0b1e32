/*
 * Forwards calls from a presenter to every attached AlbeNiaRequestView for two separate flows:
 * fetching parameters and submitting the request. Each flow has its own success and failure
 * method, and both share showLoading and hideLoading. Every override registers a command with
 * viewCommands before checking for views and calls the views directly when any are attached. It
 * then marks the command applied, which under OneExecutionStateStrategy removes it. While no view
 * is attached, commands from both flows wait in one queue in call order and are replayed by the
 * nested command classes.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaRequest;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for AlbeNiaRequestView. Every callback, including both request flows, is queued
 * as a command so it reaches a view that attaches later.
 */
public class AlbeNiaRequestView$$State extends MvpViewState<AlbeNiaRequestView> implements AlbeNiaRequestView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queued before the view check, so loading shown for either flow is not lost while no view
        // is attached.
        viewCommands.beforeApply(showLoadingCommand);

        // Returning here leaves the command queued; afterApply must not run, or the call would
        // vanish.
        if (hasNotView()) {
            return;
        }

        for (AlbeNiaRequestView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaRequestView view : views) {
            view.hideLoading();
        }

        // hideLoading does not record which flow it ends. If both flows' calls are queued, they
        // replay strictly in the order issued, so one hide may follow both results.
        viewCommands.afterApply(hideLoadingCommand);
    }


    @Override
    public void onGetAlbeniaParams(ResponseGenericItem response) {
        // Result of the parameters flow; it is queued and replayed apart from the request flow's
        // results.
        OnGetAlbeniaParamsCommand onGetAlbeniaParamsCommand = new OnGetAlbeniaParamsCommand(response);
        viewCommands.beforeApply(onGetAlbeniaParamsCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaRequestView view : views) {
            view.onGetAlbeniaParams(response);
        }

        // Removing the command after live delivery keeps a later attach from receiving the
        // parameters a second time.
        viewCommands.afterApply(onGetAlbeniaParamsCommand);
    }


    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
        // Failure of the parameters flow is queued under its own command, so a pending params
        // failure and a pending request result can both reach an attaching view.
        OnGenericItemFailedCommand onGenericItemFailedCommand = new OnGenericItemFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGenericItemFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaRequestView view : views) {
            view.onGenericItemFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGenericItemFailedCommand);
    }


    /**
     * Result of the request flow. It uses the same register, check, deliver and remove order as
     * the other overrides.
     */
    @Override
    public void onAlbeNiaRequestSuccess(ResponseAlbeNiaRequest response) {
        OnAlbeNiaRequestSuccessCommand onAlbeNiaRequestSuccessCommand = new OnAlbeNiaRequestSuccessCommand(response);
        viewCommands.beforeApply(onAlbeNiaRequestSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaRequestView view : views) {
            view.onAlbeNiaRequestSuccess(response);
        }

        viewCommands.afterApply(onAlbeNiaRequestSuccessCommand);
    }


    /**
     * Failure of the request flow, kept separate from onGenericItemFailed so the view can tell
     * which call failed.
     */
    @Override
    public void onAlbeNiaRequestFailed(String errorMessage, ErrorObj errorObj) {
        OnAlbeNiaRequestFailedCommand onAlbeNiaRequestFailedCommand = new OnAlbeNiaRequestFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAlbeNiaRequestFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaRequestView view : views) {
            view.onAlbeNiaRequestFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAlbeNiaRequestFailedCommand);
    }


    /**
     * Replay form of showLoading, shared by both flows.
     */
    public class ShowLoadingCommand extends ViewCommand<AlbeNiaRequestView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaRequestView mvpView) {
            mvpView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<AlbeNiaRequestView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaRequestView mvpView) {
            mvpView.hideLoading();
        }
    }


    public class OnGetAlbeniaParamsCommand extends ViewCommand<AlbeNiaRequestView> {
        /**
         * Parameters response stored by reference for replay to an attaching view.
         */
        public final ResponseGenericItem responseGenericItem;

        OnGetAlbeniaParamsCommand(ResponseGenericItem responseGenericItem) {
            super("onGetAlbeniaParams", OneExecutionStateStrategy.class);
            this.responseGenericItem = responseGenericItem;
        }

        @Override
        public void apply(AlbeNiaRequestView mvpView) {
            mvpView.onGetAlbeniaParams(responseGenericItem);
        }
    }


    /**
     * Replay of the parameters flow's failure, carrying its message and error object.
     */
    public class OnGenericItemFailedCommand extends ViewCommand<AlbeNiaRequestView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlbeNiaRequestView mvpView) {
            mvpView.onGenericItemFailed(errorMessage, errorObj);
        }
    }


    public class OnAlbeNiaRequestSuccessCommand extends ViewCommand<AlbeNiaRequestView> {
        /**
         * Stores the request response so a queued success reaches the view unchanged.
         */
        public final ResponseAlbeNiaRequest responseAlbeNiaRequest;

        OnAlbeNiaRequestSuccessCommand(ResponseAlbeNiaRequest responseAlbeNiaRequest) {
            super("onAlbeNiaRequestSuccess", OneExecutionStateStrategy.class);
            this.responseAlbeNiaRequest = responseAlbeNiaRequest;
        }

        @Override
        public void apply(AlbeNiaRequestView mvpView) {
            mvpView.onAlbeNiaRequestSuccess(responseAlbeNiaRequest);
        }
    }


    /**
     * Replay of the request flow's failure, keeping both arguments in their original order.
     */
    public class OnAlbeNiaRequestFailedCommand extends ViewCommand<AlbeNiaRequestView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAlbeNiaRequestFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAlbeNiaRequestFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlbeNiaRequestView mvpView) {
            mvpView.onAlbeNiaRequestFailed(errorMessage, errorObj);
        }
    }

}
