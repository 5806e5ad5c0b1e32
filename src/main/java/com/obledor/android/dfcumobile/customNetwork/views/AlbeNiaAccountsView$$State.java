/*
 * Relays the presenter's calls for the accounts screen to every attached AlbeNiaAccountsView: the
 * two loading calls and the accounts success and failure callbacks. Each override first wraps its
 * arguments in a command and hands it to viewCommands. It then calls each attached view directly
 * and finally reports the command as applied. With OneExecutionStateStrategy, a command issued
 * while no view is attached waits in the queue, and one delivered live is removed. The nested
 * command classes are what the queue replays, each calling the same view method with its stored
 * arguments.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for AlbeNiaAccountsView. Calls are recorded as commands so views attaching
 * after a call still see it once.
 */
public class AlbeNiaAccountsView$$State extends MvpViewState<AlbeNiaAccountsView> implements AlbeNiaAccountsView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The command is registered before the view check, so the strategy queues it even when the
        // early return below is taken.
        viewCommands.beforeApply(showLoadingCommand);

        // With no view attached nothing is called now, and the command stays queued. For example,
        // showLoading, onAlbeNiaAccountsSuccess and hideLoading issued with no view leave three
        // commands that an attaching view receives in that order.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly, not through the command, so each gets the call
        // exactly once here.
        for (AlbeNiaAccountsView view : views) {
            view.showLoading();
        }

        // Reached only after live delivery; the one-execution strategy drops the command so a view
        // attaching later does not get it again.
        viewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaAccountsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    @Override
    public void onAlbeNiaAccountsSuccess(ResponseAlbeNiaAccounts albeNiaAccounts) {
        OnAlbeNiaAccountsSuccessCommand onAlbeNiaAccountsSuccessCommand = new OnAlbeNiaAccountsSuccessCommand(albeNiaAccounts);
        viewCommands.beforeApply(onAlbeNiaAccountsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaAccountsView view : views) {
            view.onAlbeNiaAccountsSuccess(albeNiaAccounts);
        }

        viewCommands.afterApply(onAlbeNiaAccountsSuccessCommand);
    }


    @Override
    public void onAlbeNiaAccountsFailed(String errorMessage, ErrorObj errorObj) {
        OnAlbeNiaAccountsFailedCommand onAlbeNiaAccountsFailedCommand = new OnAlbeNiaAccountsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAlbeNiaAccountsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AlbeNiaAccountsView view : views) {
            view.onAlbeNiaAccountsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAlbeNiaAccountsFailedCommand);
    }


    /**
     * Replay form of showLoading. The string given to super names the command by its view method.
     */
    public class ShowLoadingCommand extends ViewCommand<AlbeNiaAccountsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaAccountsView mvpView) {
            mvpView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<AlbeNiaAccountsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlbeNiaAccountsView mvpView) {
            mvpView.hideLoading();
        }
    }


    public class OnAlbeNiaAccountsSuccessCommand extends ViewCommand<AlbeNiaAccountsView> {
        /**
         * Held by reference until applied, so a replayed success hands the view the same object
         * the presenter passed in.
         */
        public final ResponseAlbeNiaAccounts response;

        OnAlbeNiaAccountsSuccessCommand(ResponseAlbeNiaAccounts response) {
            super("onAlbeNiaAccountsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AlbeNiaAccountsView mvpView) {
            mvpView.onAlbeNiaAccountsSuccess(response);
        }
    }


    /**
     * Keeps the message and error object together so a replayed failure passes them in the same
     * order as the live call.
     */
    public class OnAlbeNiaAccountsFailedCommand extends ViewCommand<AlbeNiaAccountsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAlbeNiaAccountsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAlbeNiaAccountsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AlbeNiaAccountsView mvpView) {
            mvpView.onAlbeNiaAccountsFailed(errorMessage, errorObj);
        }
    }

}
