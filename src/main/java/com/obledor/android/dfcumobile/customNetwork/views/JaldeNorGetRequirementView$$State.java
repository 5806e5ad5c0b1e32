/*
 * Buffers the calls a JaldeNorGetRequirementView receives and passes them on to whatever views are
 * attached. Each of the four interface methods builds a command object holding its arguments. It
 * records that command in the inherited viewCommands queue, forwards the call to every attached
 * view, and then marks the command applied. Because every command uses OneExecutionStateStrategy,
 * a call made while no view is attached stays queued and is replayed once a view attaches, while a
 * call that reaches a view is dropped from the queue.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView();
 * implementing the view interface lets this object stand in for the view.
 */
public class JaldeNorGetRequirementView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView> implements com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // The command is queued before the view check, so a call made with no view attached is
        // kept rather than lost.
        viewCommands.beforeApply(hideLoadingCommand);


        // Returning here skips afterApply, which leaves the command queued for replay on the next
        // attach.
        if (hasNotView()) return;

        // Each attached view gets the call, so with two views attached hideLoading runs once on
        // each.
        for (JaldeNorGetRequirementView view : views) {
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy this removes the command again, so a view attached later
        // does not get a stale hideLoading.
        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView> {
        HideLoadingCommand() {
            // The string names the command inside the queue; the strategy class decides how long
            // the queue keeps it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorGetRequirementView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onJaldeNorGetRequirementFailed(String errorMessage, ErrorObj errorObj) {
        OnJaldeNorGetRequirementFailedCommand onJaldeNorGetRequirementFailedCommand
                = new OnJaldeNorGetRequirementFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(onJaldeNorGetRequirementFailedCommand);


        if (hasNotView()) return;

        for (JaldeNorGetRequirementView view : views) {
            view.onJaldeNorGetRequirementFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onJaldeNorGetRequirementFailedCommand);
    }


    public class OnJaldeNorGetRequirementFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView> {
        /**
         * The message and ErrorObj are kept in final fields so a replay passes the same values the
         * original call received, nulls included.
         */
        public final String errorMessage;
public final ErrorObj errorObj;
        OnJaldeNorGetRequirementFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onJaldeNorGetRequirementFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
this.errorObj = errorObj;
        }

        @Override
        public void apply(JaldeNorGetRequirementView mvpView) {
            mvpView.onJaldeNorGetRequirementFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);


        if (hasNotView()) return;

        for (JaldeNorGetRequirementView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(JaldeNorGetRequirementView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void onJaldeNorGetRequirementSuccess(ResponseJaldeNorGetRequirement response) {
        OnJaldeNorGetRequirementSuccessCommand onJaldeNorGetRequirementSuccessCommand
                = new OnJaldeNorGetRequirementSuccessCommand(response);
        viewCommands.beforeApply(onJaldeNorGetRequirementSuccessCommand);


        if (hasNotView()) return;

        for (JaldeNorGetRequirementView view : views) {
            view.onJaldeNorGetRequirementSuccess(response);
        }

        viewCommands.afterApply(onJaldeNorGetRequirementSuccessCommand);
    }


    public class OnJaldeNorGetRequirementSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView> {
        /**
         * The response reference is stored as passed, so a replay hands the view the same object.
         */
        public final ResponseJaldeNorGetRequirement response;
        OnJaldeNorGetRequirementSuccessCommand(ResponseJaldeNorGetRequirement response) {
            super("onJaldeNorGetRequirementSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(JaldeNorGetRequirementView mvpView) {
            mvpView.onJaldeNorGetRequirementSuccess(response);
        }
    }

}
