/*
 * Delivers UmemePaymentView calls to the attached screens and holds them in viewCommands while
 * none is attached. Each method follows the order beforeApply, hasNotView check, loop over views,
 * afterApply. The early return on an empty views set is what leaves a command waiting. With
 * OneExecutionStateStrategy on all four commands, a waiting command is applied once, through its
 * apply method, when a view next attaches.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.payments.UmemePaymentOutput;

public class UmemePaymentView$$State extends MvpViewState<UmemePaymentView> implements UmemePaymentView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // beforeApply must come first; moving it after the early return would lose calls made with
        // no view attached.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (UmemePaymentView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUmemePaymentFailed(String errorMsg, ErrorObj err) {
        OnUmemePaymentFailedCommand command
                = new OnUmemePaymentFailedCommand(errorMsg, err);
        // Both the message and the ErrorObj go into the command, so a replayed failure matches the
        // live one.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UmemePaymentView view : views) {
            view.onUmemePaymentFailed(errorMsg, err);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUmemePaymentSuccess(UmemePaymentOutput output) {
        OnUmemePaymentSuccessCommand command
                = new OnUmemePaymentSuccessCommand(output);
        // Unlike the other success callbacks, this one carries an UmemePaymentOutput rather than a
        // response object, but it is queued and replayed the same way.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UmemePaymentView view : views) {
            view.onUmemePaymentSuccess(output);
        }
        // After this the command is gone from the queue, so the success is not shown again to a
        // view that attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (UmemePaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UmemePaymentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UmemePaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnUmemePaymentFailedCommand extends ViewCommand<UmemePaymentView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnUmemePaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUmemePaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UmemePaymentView mvpView) {
            mvpView.onUmemePaymentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the UmemePaymentOutput that apply passes to onUmemePaymentSuccess during replay.
     */
    public class OnUmemePaymentSuccessCommand extends ViewCommand<UmemePaymentView> {
        public final UmemePaymentOutput output;

        OnUmemePaymentSuccessCommand(UmemePaymentOutput output) {
            super("onUmemePaymentSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(UmemePaymentView mvpView) {
            mvpView.onUmemePaymentSuccess(output);
        }
    }

    /**
     * No payload; replaying it only calls showLoading on the attached view.
     */
    public class ShowLoadingCommand extends ViewCommand<UmemePaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UmemePaymentView mvpView) {
            mvpView.showLoading();
        }
    }
}
