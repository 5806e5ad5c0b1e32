/*
 * Relays loading calls and the minimum-account success and failure callbacks from a presenter to
 * each attached MinimumAccountView. Every override registers a command holding its arguments,
 * returns early if no view is attached, and otherwise calls each view before marking the command
 * applied. OneExecutionStateStrategy removes a command once it has been applied and keeps it while
 * no view was present. The nested command classes replay those kept commands, in call order, on a
 * view that attaches later.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * A call made with no view attached waits here until a view attaches. For example, showLoading
 * then onMinimumAccountFailed issued while detached are both replayed, loading first.
 */
public class MinimumAccountView$$State extends MvpViewState<MinimumAccountView> implements MinimumAccountView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Registering before the view check is what keeps the command queued on the early-return
        // path.
        viewCommands.beforeApply(showLoadingCommand);

        // With no view attached, afterApply is skipped so the command remains queued.
        if (hasNotView()) {
            return;
        }

        // Live delivery: each attached view is called once with the original arguments.
        for (MinimumAccountView view : views) {
            view.showLoading();
        }

        // Dequeues the command after live delivery so it is not replayed on a later attach.
        viewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (MinimumAccountView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    @Override
    public void onMinimumAccountSuccess(ResponseMinimumAccount response) {
        OnMinimumAccountSuccessCommand onMinimumAccountSuccessCommand = new OnMinimumAccountSuccessCommand(response);
        viewCommands.beforeApply(onMinimumAccountSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (MinimumAccountView view : views) {
            view.onMinimumAccountSuccess(response);
        }

        viewCommands.afterApply(onMinimumAccountSuccessCommand);
    }


    @Override
    public void onMinimumAccountFailed(String errorMessage, ErrorObj errorObj) {
        OnMinimumAccountFailedCommand onMinimumAccountFailedCommand = new OnMinimumAccountFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onMinimumAccountFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (MinimumAccountView view : views) {
            view.onMinimumAccountFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onMinimumAccountFailedCommand);
    }


    /**
     * Replay form of showLoading, applied only while the command is still queued.
     */
    public class ShowLoadingCommand extends ViewCommand<MinimumAccountView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MinimumAccountView mvpView) {
            mvpView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<MinimumAccountView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MinimumAccountView mvpView) {
            mvpView.hideLoading();
        }
    }


    public class OnMinimumAccountSuccessCommand extends ViewCommand<MinimumAccountView> {
        /**
         * Keeps the minimum-account response by reference until the command is applied.
         */
        public final ResponseMinimumAccount response;

        OnMinimumAccountSuccessCommand(ResponseMinimumAccount response) {
            super("onMinimumAccountSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MinimumAccountView mvpView) {
            mvpView.onMinimumAccountSuccess(response);
        }
    }


    /**
     * Stores both failure values so a replayed failure gives the view the same message and error
     * object as the live call.
     */
    public class OnMinimumAccountFailedCommand extends ViewCommand<MinimumAccountView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnMinimumAccountFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onMinimumAccountFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MinimumAccountView mvpView) {
            mvpView.onMinimumAccountFailed(errorMessage, errorObj);
        }
    }

}
