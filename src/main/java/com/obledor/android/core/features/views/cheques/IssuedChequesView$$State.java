/*
 * Forwards cheque-list load results, errors and loading toggles to every attached ChequesCallback
 * view. Each method builds a command, registers it with viewCommands.beforeApply, applies it to
 * each view directly and then calls afterApply. Under OneExecutionStateStrategy, afterApply
 * removes the queued command. A call made with no view attached returns before afterApply, so it
 * stays queued and is delivered once when a view attaches.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import cheques.ChequesCallback;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class IssuedChequesView$$State extends MvpViewState<ChequesCallback> implements ChequesCallback {

    @Override
    public void onError(String message, ErrorObj error) {
        GetAccountChequeListFailedCommand
                command = new GetAccountChequeListFailedCommand(message, error);
        viewCommands.beforeApply(command);

        // Skipping afterApply here keeps the error queued. If an error and then a loaded list both
        // arrive while detached, both are replayed in that arrival order.
        if (hasNotView()) return;

        for (ChequesCallback view : views) {
            view.onError(message, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAccountChequesLoaded(ResponseAccountCheques cheques) {
        GetAccountChequeListSuccessCommand
                command = new GetAccountChequeListSuccessCommand(cheques);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // Each attached view receives the same response object; no copy is made here.
        for (ChequesCallback view : views) {
            view.onAccountChequesLoaded(cheques);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand
                command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChequesCallback view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand
                command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChequesCallback view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class GetAccountChequeListSuccessCommand extends ViewCommand<ChequesCallback> {
        public final ResponseAccountCheques cheques;

        @Override
        public void apply(ChequesCallback view) {
            view.onAccountChequesLoaded(cheques);
        }

        GetAccountChequeListSuccessCommand(ResponseAccountCheques cheques) {
            // The tag only labels the command; OneExecutionStateStrategy removes the queued
            // instance itself, not by tag.
            super("onGetAccountChequeListSuccess", OneExecutionStateStrategy.class);
            this.cheques = cheques;
        }
    }

    /**
     * Pairs the message with the error, so a replay calls onError with exactly what the caller
     * passed, nulls included.
     */
    public class GetAccountChequeListFailedCommand extends ViewCommand<ChequesCallback> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ChequesCallback view) {
            view.onError(message, error);
        }

        GetAccountChequeListFailedCommand(String message, ErrorObj error) {
            super("onGetAccountChequeListFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    /**
     * The loading commands carry no data, so a replay only toggles the indicator in the order the
     * calls arrived.
     */
    public class ShowLoadingCommand extends ViewCommand<ChequesCallback> {
        @Override
        public void apply(ChequesCallback view) {
            view.showLoading();
        }
        ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }
    }

    public class HideLoadingCommand extends ViewCommand<ChequesCallback> {
        @Override
        public void apply(ChequesCallback view) {
            view.hideLoading();
        }

        HideLoadingCommand() { super("hideLoading", OneExecutionStateStrategy.class); }
    }

}
