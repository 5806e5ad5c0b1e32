/*
 * Forwards DSTV business-unit lookup results and loading toggles from a presenter to every
 * attached DstvBusinessUnitView. Each call is wrapped in a command and recorded with
 * viewCommands.beforeApply before the attachment check, so nothing is lost while the screen is
 * detached. If views exist they are called directly, and afterApply clears the command. Under
 * OneExecutionStateStrategy a recorded command runs once on the next attached view, through its
 * apply, and is then dropped.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvBusinessUnit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DstvBusinessUnitView$$State extends MvpViewState<DstvBusinessUnitView> implements DstvBusinessUnitView {
    @Override
    public void onDstvBusinessUnitSuccess(ResponseDstvBusinessUnit output) {
        OnDstvBusinessUnitSuccessCommand onDstvBusinessUnitSuccessCommand = new OnDstvBusinessUnitSuccessCommand(output);
        this.viewCommands.beforeApply(onDstvBusinessUnitSuccessCommand);
        // hasNotView is true when no view is attached; returning here skips afterApply, so the
        // command stays pending.
        if (hasNotView()) return;
        // With several views attached, each one gets the same response instance.
        for (DstvBusinessUnitView view : views) view.onDstvBusinessUnitSuccess(output);
        this.viewCommands.afterApply(onDstvBusinessUnitSuccessCommand);
    }

    @Override
    public void onDstvBusinessUnitFailed(String errorMessage, ErrorObj errorObj) {
        // The error pair is captured before delivery so the failure can be replayed intact after a
        // detach.
        OnDstvBusinessUnitFailedCommand onDstvBusinessUnitFailedCommand = new OnDstvBusinessUnitFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onDstvBusinessUnitFailedCommand);
        if (hasNotView()) return;
        for (DstvBusinessUnitView view : views) view.onDstvBusinessUnitFailed(errorMessage, errorObj);
        this.viewCommands.afterApply(onDstvBusinessUnitFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (DstvBusinessUnitView view : views) view.showLoading();
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;
        for (DstvBusinessUnitView view : views) view.hideLoading();
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Wraps the business-unit response for replay; the field is final, so the queued command
     * replays the object first passed in.
     */
    public class OnDstvBusinessUnitSuccessCommand extends ViewCommand<DstvBusinessUnitView> {
        public final ResponseDstvBusinessUnit response;


        OnDstvBusinessUnitSuccessCommand(ResponseDstvBusinessUnit response) {
            super("onDstvBusinessUnitSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DstvBusinessUnitView mvpView) {
            mvpView.onDstvBusinessUnitSuccess(response);
        }
    }

    /**
     * Holds the message and ErrorObj for a failed lookup; apply re-issues onDstvBusinessUnitFailed
     * with both.
     */
    public class OnDstvBusinessUnitFailedCommand extends ViewCommand<DstvBusinessUnitView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnDstvBusinessUnitFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDstvBusinessUnitFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DstvBusinessUnitView mvpView) {
            mvpView.onDstvBusinessUnitFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DstvBusinessUnitView> {


        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DstvBusinessUnitView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Takes no arguments, so every instance replays identically; only its position in the queue
     * matters.
     */
    public class HideLoadingCommand extends ViewCommand<DstvBusinessUnitView> {


        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DstvBusinessUnitView mvpView) {
            mvpView.hideLoading();
        }
    }
}
