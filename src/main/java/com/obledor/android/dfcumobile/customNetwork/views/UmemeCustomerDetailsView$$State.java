/*
 * Wraps each UmemeCustomerDetailsView call in a command so that a presenter can call it whether or
 * not a screen is attached. A call goes into viewCommands first, is forwarded to every view in
 * views if any are attached, and is then cleared with afterApply. With OneExecutionStateStrategy
 * on every command, a call made while detached waits in the queue and runs once on the next
 * attached view. When several calls are waiting, they replay in the order they were made.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemeCustomerDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UmemeCustomerDetailsView$$State extends MvpViewState<UmemeCustomerDetailsView> implements UmemeCustomerDetailsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Skipping this step would mean a hide sent while detached never reaches the screen.
        viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView() is true when the views set is empty, and the command then stays queued.
        if (hasNotView()) return;

        for (UmemeCustomerDetailsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUmemeCustomerDetailsFailed(String errorMsg, ErrorObj err) {
        OnUmemeCustomerDetailsFailedCommand command
                = new OnUmemeCustomerDetailsFailedCommand(errorMsg, err);
        // The failure is recorded even when views are attached, and only afterApply takes it back
        // out.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UmemeCustomerDetailsView view : views) {
            view.onUmemeCustomerDetailsFailed(errorMsg, err);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUmemeCustomerDetailsSuccess(ResponseUmemeCustomerDetails response) {
        OnUmemeCustomerDetailsSuccessCommand command
                = new OnUmemeCustomerDetailsSuccessCommand(response);
        viewCommands.beforeApply(command);
        // Same early return as the other methods: a success arriving while detached is delivered
        // later from the queue rather than dropped.
        if (hasNotView()) return;
        for (UmemeCustomerDetailsView view : views) {
            view.onUmemeCustomerDetailsSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (UmemeCustomerDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UmemeCustomerDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UmemeCustomerDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The fields are public and final, giving read access to the queued message and ErrorObj
     * without letting them change.
     */
    public class OnUmemeCustomerDetailsFailedCommand extends ViewCommand<UmemeCustomerDetailsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnUmemeCustomerDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUmemeCustomerDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UmemeCustomerDetailsView mvpView) {
            mvpView.onUmemeCustomerDetailsFailed(errorMessage, errorObj);
        }
    }

    /**
     * apply is the replay path and the direct calls in the methods above are the live path; both
     * deliver the same response object.
     */
    public class OnUmemeCustomerDetailsSuccessCommand extends ViewCommand<UmemeCustomerDetailsView> {
        public final ResponseUmemeCustomerDetails response;

        OnUmemeCustomerDetailsSuccessCommand(ResponseUmemeCustomerDetails response) {
            super("onUmemeCustomerDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UmemeCustomerDetailsView mvpView) {
            mvpView.onUmemeCustomerDetailsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UmemeCustomerDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UmemeCustomerDetailsView mvpView) {
            mvpView.showLoading();
        }
    }
}
