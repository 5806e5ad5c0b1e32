/*
 * Buffers alias activation results and loading state for ActivateAndCustomizeAliasView. Each
 * interface call becomes a command that is queued via viewCommands.beforeApply, sent to every
 * attached view, then released via afterApply. Under OneExecutionStateStrategy, afterApply drops
 * the command, so a queued command survives only when the early return skips that step. On the
 * next attach Moxy replays the survivors in call order, so a confirmation or error that arrives
 * while the screen is away still reaches it once.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import app.contract.callbacks.ActivateAndCustomizeAliasView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Typed on ActivateAndCustomizeAliasView rather than a dedicated view interface, so any
 * ActivateAndCustomizeAliasView implementation can attach. Calls made while detached wait in the
 * command queue.
 */
public class ActivateAndCustomizeAliasView$$State extends MvpViewState<ActivateAndCustomizeAliasView> implements ActivateAndCustomizeAliasView {


    /**
     * With no view attached, a hideLoading stays queued. If a showLoading was queued before it,
     * replay shows and then hides the loader, ending hidden.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;

        for (ActivateAndCustomizeAliasView view: views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (ActivateAndCustomizeAliasView view: views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onConfirmation(ResponseGenericConfirmation response) {
        // The response reference, not a copy, is what a later replay hands to onConfirmation.
        OnActivateAndCustomizeAliasSuccessCommand onActivateAndCustomizeAliasSuccessCommand = new OnActivateAndCustomizeAliasSuccessCommand(response);
        viewCommands.beforeApply(onActivateAndCustomizeAliasSuccessCommand);
        if (hasNotView()) return;

        for (ActivateAndCustomizeAliasView view: views) {
            view.onConfirmation(response);
        }
        viewCommands.afterApply(onActivateAndCustomizeAliasSuccessCommand);
    }

    /**
     * Message and error travel together in one command, so a replay cannot deliver one without the
     * other.
     */
    @Override
    public void onError(String message, ErrorObj error) {
        OnActivateAndCustomizeAliasFailedCommand onActivateAndCustomizeAliasFailedCommand = new OnActivateAndCustomizeAliasFailedCommand(message, error);
        viewCommands.beforeApply(onActivateAndCustomizeAliasFailedCommand);
        if (hasNotView()) return;

        for (ActivateAndCustomizeAliasView view: views) {
            // Every attached view gets the error before afterApply removes the command, so none of
            // them sees it again on reattach.
            view.onError(message, error);
        }
        viewCommands.afterApply(onActivateAndCustomizeAliasFailedCommand);
    }

    public class OnActivateAndCustomizeAliasSuccessCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public final ResponseGenericConfirmation response;

        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.onConfirmation(response);
        }

        OnActivateAndCustomizeAliasSuccessCommand( ResponseGenericConfirmation response) {
            super("onActivateAndCustomizeAliasSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Paired with the success command above; both use OneExecutionStateStrategy, so neither
     * outcome is replayed after it has been delivered once.
     */
    public class OnActivateAndCustomizeAliasFailedCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.onError(message, error);
        }

        OnActivateAndCustomizeAliasFailedCommand( String message, ErrorObj error) {
            super("onActivateAndCustomizeAliasFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.showLoading();
        }

        /**
         * Carries no state; its replay order relative to the hide command decides the final loader
         * state.
         */
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
