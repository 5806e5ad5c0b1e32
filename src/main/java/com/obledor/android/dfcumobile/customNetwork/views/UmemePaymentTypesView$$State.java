/*
 * Forwards UmemePaymentTypesView calls from a presenter to the attached screens, keeping a copy of
 * each call in viewCommands until some view has received it. Every method runs the same steps in
 * the same order: create the command, call beforeApply, stop if no view is attached, call each
 * view, then call afterApply. Because each command uses OneExecutionStateStrategy, a queued call
 * reaches only the next view that attaches and then leaves the queue.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePaymentTypes;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UmemePaymentTypesView$$State extends MvpViewState<UmemePaymentTypesView> implements UmemePaymentTypesView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Queued first so that the call outlives a moment with no views.
        viewCommands.beforeApply(hideLoadingCommand);

        // Nothing below runs without a view, so afterApply is skipped and the command waits for
        // replay.
        if (hasNotView()) return;

        for (UmemePaymentTypesView view : views) {
            view.hideLoading();
        }

        // Drops the command that was just delivered, so attaching another view does not call
        // hideLoading again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUmemePaymentTypesFailed(String errorMsg, ErrorObj err) {
        OnUmemePaymentTypesFailedCommand command
                = new OnUmemePaymentTypesFailedCommand(errorMsg, err);
        // If several failures arrive while detached, each one is queued separately and each one is
        // replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UmemePaymentTypesView view : views) {
            view.onUmemePaymentTypesFailed(errorMsg, err);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUmemePaymentTypesSuccess(ResponseUmemePaymentTypes response) {
        OnUmemePaymentTypesSuccessCommand command
                = new OnUmemePaymentTypesSuccessCommand(response);
        // The response reference is stored on the command, so replay hands the view the same
        // object the presenter passed here.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UmemePaymentTypesView view : views) {
            view.onUmemePaymentTypesSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (UmemePaymentTypesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UmemePaymentTypesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UmemePaymentTypesView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replaying this command calls onUmemePaymentTypesFailed with the stored message and ErrorObj.
     */
    public class OnUmemePaymentTypesFailedCommand extends ViewCommand<UmemePaymentTypesView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnUmemePaymentTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUmemePaymentTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UmemePaymentTypesView mvpView) {
            mvpView.onUmemePaymentTypesFailed(errorMessage, errorObj);
        }
    }

    public class OnUmemePaymentTypesSuccessCommand extends ViewCommand<UmemePaymentTypesView> {
        public final ResponseUmemePaymentTypes response;

        OnUmemePaymentTypesSuccessCommand(ResponseUmemePaymentTypes response) {
            super("onUmemePaymentTypesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UmemePaymentTypesView mvpView) {
            mvpView.onUmemePaymentTypesSuccess(response);
        }
    }

    /**
     * Like HideLoadingCommand it has no payload; only its tag and strategy tell the queue how to
     * treat it.
     */
    public class ShowLoadingCommand extends ViewCommand<UmemePaymentTypesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UmemePaymentTypesView mvpView) {
            mvpView.showLoading();
        }
    }
}
