/*
 * Relays each UraDetailsView callback to the attached views and also records it as a command, so a
 * result that comes in while no view is attached is kept. Every public method takes the same path:
 * wrap the arguments in a command, pass it to viewCommands.beforeApply, call the same method on
 * each view in views if any are attached, then call afterApply. Each command uses
 * OneExecutionStateStrategy, so it is delivered once, either at once or when a view next attaches.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State class for {@link UraDetailsView}.
 */
public class UraDetailsView$$State extends MvpViewState<UraDetailsView> implements UraDetailsView {

    @Override
    public void hideLoading() {
        // The command is built even when no view is attached, because the queue must hold it for
        // later replay.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // This has to come before the view check, or a call made while detached would never be
        // recorded.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the command stays queued until a view attaches and
        // receives it.
        if (hasNotView()) {
            return;
        }

        for (UraDetailsView view : views) {
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy this removes the delivered command, so a later attach
        // does not replay hideLoading a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUraDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // Both the message and the ErrorObj are kept, so a failure reported while detached is
        // shown later with the same arguments.
        OnUraDetailsFailedCommand onUraDetailsFailedCommand = new OnUraDetailsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onUraDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UraDetailsView view : views) {
            view.onUraDetailsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onUraDetailsFailedCommand);
    }

    @Override
    public void onUraDetailsSuccess(ResponseUraDetails resultFromServer) {
        OnUraDetailsSuccessCommand onUraDetailsSuccessCommand = new OnUraDetailsSuccessCommand(resultFromServer);
        viewCommands.beforeApply(onUraDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (UraDetailsView view : views) {
            view.onUraDetailsSuccess(resultFromServer);
        }

        viewCommands.afterApply(onUraDetailsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UraDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UraDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UraDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The final fields hold the exact arguments of the original call, and apply passes them on to
     * a view that attaches later.
     */
    public class OnUraDetailsFailedCommand extends ViewCommand<UraDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUraDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUraDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UraDetailsView mvpView) {
            mvpView.onUraDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnUraDetailsSuccessCommand extends ViewCommand<UraDetailsView> {
        public final ResponseUraDetails response;

        OnUraDetailsSuccessCommand(ResponseUraDetails response) {
            // The tag string matches the view method that this command replays.
            super("onUraDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UraDetailsView mvpView) {
            mvpView.onUraDetailsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UraDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UraDetailsView mvpView) {
            mvpView.showLoading();
        }
    }
}
