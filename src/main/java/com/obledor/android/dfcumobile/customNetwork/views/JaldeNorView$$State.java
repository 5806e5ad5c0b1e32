/*
 * Buffers and forwards the calls meant for a JaldeNorView, which reports the outcome of two
 * transaction requests along with showLoading and hideLoading. Each method wraps its arguments in
 * a command and adds it to the inherited viewCommands queue. It then calls the method on each
 * attached view and marks the command applied. Under OneExecutionStateStrategy, a command made
 * with no view attached stays queued and replays on the next attach, while a delivered command is
 * removed.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements JaldeNorView so callers can hold it in place of the view; MvpViewState supplies the
 * views collection and queue.
 */
public class JaldeNorView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView> implements com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Queuing comes first; a call made while no view is attached would otherwise be lost.
        viewCommands.beforeApply(hideLoadingCommand);


        // Without views the method ends here and the command remains pending for replay.
        if (hasNotView()) return;

        for (JaldeNorView view : views) {
            view.hideLoading();
        }

        // Removes the delivered hideLoading from the queue so later attaches do not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onJaldeNorCheckTransactionFailed(String errorMessage, ErrorObj errorObj) {
        OnJaldeNorCheckTransactionFailedCommand onJaldeNorCheckTransactionFailedCommand
                = new OnJaldeNorCheckTransactionFailedCommand(errorMessage,errorObj);
        // A failed check reported while detached is held here, with its message and ErrorObj, for
        // the next view.
        viewCommands.beforeApply(onJaldeNorCheckTransactionFailedCommand);


        if (hasNotView()) return;

        for (JaldeNorView view : views) {
            view.onJaldeNorCheckTransactionFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onJaldeNorCheckTransactionFailedCommand);
    }


    public class OnJaldeNorCheckTransactionFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView> {
        /**
         * Public final fields freeze the arguments at call time; apply reads them back during a
         * replay.
         */
        public final String errorMessage;
public final ErrorObj errorObj;
        OnJaldeNorCheckTransactionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onJaldeNorCheckTransactionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
this.errorObj = errorObj;
        }

        @Override
        public void apply(JaldeNorView mvpView) {
            mvpView.onJaldeNorCheckTransactionFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onJaldeNorCheckTransactionSuccess(ResponseJaldeNorCheckTransaction response) {
        OnJaldeNorCheckTransactionSuccessCommand onJaldeNorCheckTransactionSuccessCommand
                = new OnJaldeNorCheckTransactionSuccessCommand(response);
        // Example: with no view attached, a check result is queued here; the next view to attach
        // receives it once via apply, after which the queue drops it.
        viewCommands.beforeApply(onJaldeNorCheckTransactionSuccessCommand);


        if (hasNotView()) return;

        for (JaldeNorView view : views) {
            view.onJaldeNorCheckTransactionSuccess(response);
        }

        viewCommands.afterApply(onJaldeNorCheckTransactionSuccessCommand);
    }


    public class OnJaldeNorCheckTransactionSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView> {
        /**
         * The response reference is kept as passed, so apply hands the view the same object.
         */
        public final ResponseJaldeNorCheckTransaction response;
        OnJaldeNorCheckTransactionSuccessCommand(ResponseJaldeNorCheckTransaction response) {
            super("onJaldeNorCheckTransactionSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(JaldeNorView mvpView) {
            mvpView.onJaldeNorCheckTransactionSuccess(response);
        }
    }

    @Override
    public void onJaldeNorCreateTransactionFailed(String errorMessage, ErrorObj errorObj) {
        // Create failures get their own command, separate from check failures, so both can be
        // pending together.
        OnJaldeNorCreateTransactionFailedCommand onJaldeNorCreateTransactionFailedCommand
                = new OnJaldeNorCreateTransactionFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(onJaldeNorCreateTransactionFailedCommand);


        if (hasNotView()) return;

        for (JaldeNorView view : views) {
            view.onJaldeNorCreateTransactionFailed(errorMessage, errorObj);
        }

        // Marking it applied drops the failure, so it is delivered to the views attached now and
        // not again.
        viewCommands.afterApply(onJaldeNorCreateTransactionFailedCommand);
    }


    public class OnJaldeNorCreateTransactionFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView> {
        public final String errorMessage;
public final ErrorObj errorObj;
        /**
         * Both values are stored without null checks; a null message or ErrorObj is replayed as
         * null.
         */
        OnJaldeNorCreateTransactionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onJaldeNorCreateTransactionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
this.errorObj = errorObj;
        }

        @Override
        public void apply(JaldeNorView mvpView) {
            mvpView.onJaldeNorCreateTransactionFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);


        // If no view is attached, showLoading stays queued; a view attaching later gets it,
        // followed by any later queued calls such as hideLoading, in arrival order.
        if (hasNotView()) return;

        for (JaldeNorView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void onJaldeNorCreateTransactionSuccess(ResponseJaldeNorCreateTransaction response) {
        OnJaldeNorCreateTransactionSuccessCommand onJaldeNorCreateTransactionSuccessCommand
                = new OnJaldeNorCreateTransactionSuccessCommand(response);
        viewCommands.beforeApply(onJaldeNorCreateTransactionSuccessCommand);


        // Early return leaves the create result pending, so a create result that arrives after the
        // view detached still reaches the next one.
        if (hasNotView()) return;

        for (JaldeNorView view : views) {
            view.onJaldeNorCreateTransactionSuccess(response);
        }

        // After every attached view has it, the create result leaves the queue.
        viewCommands.afterApply(onJaldeNorCreateTransactionSuccessCommand);
    }


    public class OnJaldeNorCreateTransactionSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorView> {
        public final ResponseJaldeNorCreateTransaction response;
        OnJaldeNorCreateTransactionSuccessCommand(ResponseJaldeNorCreateTransaction response) {
            super("onJaldeNorCreateTransactionSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(JaldeNorView mvpView) {
            mvpView.onJaldeNorCreateTransactionSuccess(response);
        }
    }

}
