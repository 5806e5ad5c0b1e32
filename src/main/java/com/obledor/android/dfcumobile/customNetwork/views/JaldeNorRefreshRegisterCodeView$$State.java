/*
 * Queues and forwards the calls meant for a JaldeNorRefreshRegisterCodeView. For each of the four
 * methods, a command captures the arguments and goes into viewCommands. The call then reaches each
 * attached view, and the command is marked applied. The early return when no view is attached
 * leaves the command pending. OneExecutionStateStrategy on every command means a pending call runs
 * once on the next view to attach and is then removed.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers hold this object as the view; the real views sit in the inherited views collection and
 * may be absent.
 */
public class JaldeNorRefreshRegisterCodeView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView> implements com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // beforeApply has to come first: if it followed the hasNotView check, a call made while
        // detached would vanish.
        viewCommands.beforeApply(hideLoadingCommand);


        // hasNotView() is true when no view is attached, in which case the command is left in the
        // queue.
        if (hasNotView()) return;

        // Every attached view is called directly here rather than through the command's apply
        // method.
        for (JaldeNorRefreshRegisterCodeView view : views) {
            view.hideLoading();
        }

        // afterApply drops the command from the queue, so this hideLoading is not replayed to a
        // view attached later.
        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorRefreshRegisterCodeView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onJaldeNorRefreshRegisterCodeFailed(String errorMessage, ErrorObj errorObj) {
        OnJaldeNorRefreshRegisterCodeFailedCommand onJaldeNorRefreshRegisterCodeFailedCommand
                = new OnJaldeNorRefreshRegisterCodeFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(onJaldeNorRefreshRegisterCodeFailedCommand);


        if (hasNotView()) return;

        for (JaldeNorRefreshRegisterCodeView view : views) {
            view.onJaldeNorRefreshRegisterCodeFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onJaldeNorRefreshRegisterCodeFailedCommand);
    }


    public class OnJaldeNorRefreshRegisterCodeFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView> {
        /**
         * Fields are public and final; the failure data is fixed at construction and read back by
         * apply during a replay.
         */
        public final String errorMessage;
public final ErrorObj errorObj;
        OnJaldeNorRefreshRegisterCodeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onJaldeNorRefreshRegisterCodeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
this.errorObj = errorObj;
        }

        @Override
        public void apply(JaldeNorRefreshRegisterCodeView mvpView) {
            mvpView.onJaldeNorRefreshRegisterCodeFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);


        if (hasNotView()) return;

        for (JaldeNorRefreshRegisterCodeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorRefreshRegisterCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void onJaldeNorRefreshRegisterCodeSuccess(ResponseJaldeNorRegisterCode response) {
        OnJaldeNorRefreshRegisterCodeSuccessCommand onJaldeNorRefreshRegisterCodeSuccessCommand
                = new OnJaldeNorRefreshRegisterCodeSuccessCommand(response);
        // A success that arrives with no view attached waits here in the queue and is delivered
        // once to the next view that attaches.
        viewCommands.beforeApply(onJaldeNorRefreshRegisterCodeSuccessCommand);


        if (hasNotView()) return;

        for (JaldeNorRefreshRegisterCodeView view : views) {
            view.onJaldeNorRefreshRegisterCodeSuccess(response);
        }

        // Once delivered, the success is removed, so a view attached later does not receive the
        // same response a second time.
        viewCommands.afterApply(onJaldeNorRefreshRegisterCodeSuccessCommand);
    }


    public class OnJaldeNorRefreshRegisterCodeSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView> {
        /**
         * Kept by reference, so the view receives the very object passed to
         * onJaldeNorRefreshRegisterCodeSuccess.
         */
        public final ResponseJaldeNorRegisterCode response;
        OnJaldeNorRefreshRegisterCodeSuccessCommand(ResponseJaldeNorRegisterCode response) {
            super("onJaldeNorRefreshRegisterCodeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(JaldeNorRefreshRegisterCodeView mvpView) {
            mvpView.onJaldeNorRefreshRegisterCodeSuccess(response);
        }
    }

}
