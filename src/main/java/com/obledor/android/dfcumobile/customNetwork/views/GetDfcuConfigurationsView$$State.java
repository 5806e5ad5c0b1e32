/*
 * Queues and forwards GetDfcuConfigurationsView calls so a configurations request can report its
 * progress and outcome to whichever view is attached, now or later. Each method creates a
 * ViewCommand holding its arguments, registers it through viewCommands.beforeApply, invokes the
 * same method on all attached views, and calls afterApply once they have it. Under
 * OneExecutionStateStrategy a command registered while no view is attached waits in the queue and
 * is applied once when a view attaches, while one delivered at once is removed from the queue.
 * Loading, success and failure each have their own command class, so they queue independently.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDfcuConfigurations;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetDfcuConfigurationsView$$State extends MvpViewState<GetDfcuConfigurationsView>
        implements GetDfcuConfigurationsView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Registering first is what makes a call made during a configuration change or before
        // attachment survive until a view is present.
        viewCommands.beforeApply(showLoadingCommand);

        // Returning early leaves the command queued, because afterApply is the step that would
        // remove it.
        if (hasNotView()) return;

        for (GetDfcuConfigurationsView view : views) {
            view.showLoading();
        }

        // Removes the command from the queue after live delivery; skipping this step would make
        // the loader show again on the next attach.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Carries no data; apply simply repeats showLoading on the view it is given.
     */
    public class ShowLoadingCommand extends ViewCommand<GetDfcuConfigurationsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetDfcuConfigurationsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Queued like showLoading; both stay in the queue if issued while detached and are
        // replayed one after the other when a view attaches.
        GetDfcuConfigurationsView$$State.HideLoadingCommand hideLoadingCommand = new GetDfcuConfigurationsView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (GetDfcuConfigurationsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<GetDfcuConfigurationsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetDfcuConfigurationsView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetDfcuConfigurationsSuccess(ResponseGetDfcuConfigurations responseGetDfcuConfigurations) {
        // Wrapping the response first lets the queue keep it for a view that is not yet attached.
        OnGetDfcuConfigurationsSuccessCommand onGetDfcuConfigurationsSuccessCommand
                = new OnGetDfcuConfigurationsSuccessCommand(responseGetDfcuConfigurations);
        viewCommands.beforeApply(onGetDfcuConfigurationsSuccessCommand);

        if (hasNotView()) return;

        for (GetDfcuConfigurationsView view : views) {
            view.onGetDfcuConfigurationsSuccess(responseGetDfcuConfigurations);
        }

        viewCommands.afterApply(onGetDfcuConfigurationsSuccessCommand);
    }

    public class OnGetDfcuConfigurationsSuccessCommand extends ViewCommand<GetDfcuConfigurationsView> {
        /**
         * The configurations response kept for replay; the same object reaches live and late views
         * alike.
         */
        public final ResponseGetDfcuConfigurations response;

        OnGetDfcuConfigurationsSuccessCommand(ResponseGetDfcuConfigurations response) {
            super("onGetDfcuConfigurationsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(GetDfcuConfigurationsView mvpView) {
            mvpView.onGetDfcuConfigurationsSuccess(response);
        }
    }

    @Override
    public void onGetDfcuConfigurationsFailed(String errorMessage, ErrorObj errorObj) {
        // Message and error object are captured before the view check, so neither is lost if no
        // view is attached.
        OnGetDfcuConfigurationsFailedCommand onGetDfcuConfigurationsFailedCommand
                = new OnGetDfcuConfigurationsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetDfcuConfigurationsFailedCommand);

        if (hasNotView()) return;

        for (GetDfcuConfigurationsView view : views) {
            view.onGetDfcuConfigurationsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetDfcuConfigurationsFailedCommand);
    }

    /**
     * Replays onGetDfcuConfigurationsFailed with both stored arguments unchanged.
     */
    public class OnGetDfcuConfigurationsFailedCommand extends ViewCommand<GetDfcuConfigurationsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetDfcuConfigurationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetDfcuConfigurationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetDfcuConfigurationsView mvpView) {
            mvpView.onGetDfcuConfigurationsFailed(errorMessage, errorObj);
        }
    }
}
