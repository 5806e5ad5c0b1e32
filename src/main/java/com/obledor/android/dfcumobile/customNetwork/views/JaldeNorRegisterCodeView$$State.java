/*
 * Stands in for a JaldeNorRegisterCodeView, covering two request flows that each report success or
 * failure, plus showLoading and hideLoading. Every call becomes a command object that records its
 * arguments. That command is queued in viewCommands, sent to each attached view, and then marked
 * applied. All six commands use OneExecutionStateStrategy: a call reaching a view leaves the queue
 * at once, while one made with no view attached stays queued and is replayed on the next attach.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection, viewCommands and hasNotView() come from MvpViewState; none of them is
 * declared here.
 */
public class JaldeNorRegisterCodeView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView> implements com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Recording the command first is what lets a detached screen catch up: without it, a call
        // made with no view would be dropped.
        viewCommands.beforeApply(hideLoadingCommand);


        // Early return keeps the command pending because afterApply is never reached.
        if (hasNotView()) return;

        for (JaldeNorRegisterCodeView view : views) {
            view.hideLoading();
        }

        // For this strategy afterApply removes the command, so hideLoading is not replayed to a
        // view that attaches later.
        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView> {
        HideLoadingCommand() {
            // Each command passes its method name and strategy class to ViewCommand, which the
            // queue uses to decide how to keep it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorRegisterCodeView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onJaldeNorCheckCodeFailed(String errorMessage, ErrorObj errorObj) {
        OnJaldeNorCheckCodeFailedCommand onJaldeNorCheckCodeFailedCommand
                = new OnJaldeNorCheckCodeFailedCommand(errorMessage,errorObj);
        // A failure reported while detached waits here with its message and ErrorObj until a view
        // attaches.
        viewCommands.beforeApply(onJaldeNorCheckCodeFailedCommand);


        if (hasNotView()) return;

        for (JaldeNorRegisterCodeView view : views) {
            view.onJaldeNorCheckCodeFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onJaldeNorCheckCodeFailedCommand);
    }


    public class OnJaldeNorCheckCodeFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView> {
        /**
         * Both values are fixed when the call is made, so a replay reports exactly what the
         * original call did, even if either is null.
         */
        public final String errorMessage;
public final ErrorObj errorObj;
        OnJaldeNorCheckCodeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onJaldeNorCheckCodeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
this.errorObj = errorObj;
        }

        @Override
        public void apply(JaldeNorRegisterCodeView mvpView) {
            mvpView.onJaldeNorCheckCodeFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onJaldeNorCheckCodeSuccess(ResponseJaldeNorCheckRegisterCode response) {
        OnJaldeNorCheckCodeSuccessCommand onJaldeNorCheckCodeSuccessCommand
                = new OnJaldeNorCheckCodeSuccessCommand(response);
        // Check and register results are queued as separate commands, so if both arrive while
        // detached, the next view receives both.
        viewCommands.beforeApply(onJaldeNorCheckCodeSuccessCommand);


        if (hasNotView()) return;

        for (JaldeNorRegisterCodeView view : views) {
            view.onJaldeNorCheckCodeSuccess(response);
        }

        viewCommands.afterApply(onJaldeNorCheckCodeSuccessCommand);
    }


    public class OnJaldeNorCheckCodeSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView> {
        /**
         * Holds the check response by reference; apply passes this same object to the view.
         */
        public final ResponseJaldeNorCheckRegisterCode response;
        OnJaldeNorCheckCodeSuccessCommand(ResponseJaldeNorCheckRegisterCode response) {
            super("onJaldeNorCheckCodeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(JaldeNorRegisterCodeView mvpView) {
            mvpView.onJaldeNorCheckCodeSuccess(response);
        }
    }

    @Override
    public void onJaldeNorRegisterCodeFailed(String errorMessage, ErrorObj errorObj) {
        OnJaldeNorRegisterCodeFailedCommand onJaldeNorRegisterCodeFailedCommand
                = new OnJaldeNorRegisterCodeFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(onJaldeNorRegisterCodeFailedCommand);


        if (hasNotView()) return;

        for (JaldeNorRegisterCodeView view : views) {
            view.onJaldeNorRegisterCodeFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onJaldeNorRegisterCodeFailedCommand);
    }


    public class OnJaldeNorRegisterCodeFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView> {
        public final String errorMessage;
public final ErrorObj errorObj;
        OnJaldeNorRegisterCodeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onJaldeNorRegisterCodeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
this.errorObj = errorObj;
        }

        @Override
        public void apply(JaldeNorRegisterCodeView mvpView) {
            mvpView.onJaldeNorRegisterCodeFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        // Example: with no view, showLoading, then onJaldeNorRegisterCodeSuccess, then hideLoading
        // leave three commands queued; a view attaching later gets them in that order and ends
        // with hideLoading as its last call.
        viewCommands.beforeApply(showLoadingCommand);


        if (hasNotView()) return;

        for (JaldeNorRegisterCodeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorRegisterCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void onJaldeNorRegisterCodeSuccess(ResponseJaldeNorRegisterCode response) {
        OnJaldeNorRegisterCodeSuccessCommand onJaldeNorRegisterCodeSuccessCommand
                = new OnJaldeNorRegisterCodeSuccessCommand(response);
        viewCommands.beforeApply(onJaldeNorRegisterCodeSuccessCommand);


        // Returning here without afterApply is the whole buffering mechanism: the success command
        // stays in the queue.
        if (hasNotView()) return;

        for (JaldeNorRegisterCodeView view : views) {
            view.onJaldeNorRegisterCodeSuccess(response);
        }

        // After delivery the command leaves the queue, so a view attached afterwards does not get
        // the same response again.
        viewCommands.afterApply(onJaldeNorRegisterCodeSuccessCommand);
    }


    public class OnJaldeNorRegisterCodeSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView> {
        public final ResponseJaldeNorRegisterCode response;
        OnJaldeNorRegisterCodeSuccessCommand(ResponseJaldeNorRegisterCode response) {
            super("onJaldeNorRegisterCodeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(JaldeNorRegisterCodeView mvpView) {
            mvpView.onJaldeNorRegisterCodeSuccess(response);
        }
    }

}
