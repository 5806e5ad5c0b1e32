/*
 * Queues the exchanges screen's callbacks so a presenter can report loading state and the result
 * of fetching exchanges whether or not a view is attached. Each method builds a command, records
 * it in viewCommands, calls every attached view and then marks it applied. With no view, it
 * returns before afterApply, so under OneExecutionStateStrategy the command waits and runs once on
 * the next attach.
 */
package com.obledor.android.core.features.views.exchanges;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import exchanges.ExchangesView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExchangesView$$State extends MvpViewState<ExchangesView> implements ExchangesView {
    @Override
    public void getExchangesFailed(String message, ErrorObj error) {
        GetExchangesFailedCommand
        command = new GetExchangesFailedCommand(message, error);
        // Recorded first so a failure reported while detached is not lost.
        viewCommands.beforeApply(command);
        // The early return leaves the command queued instead of discarding it.
        if (hasNotView()) return;
        for(ExchangesView view : views) {
            view.getExchangesFailed(message, error);
        }
        // Lets the strategy remove the delivered failure so it is not shown twice after reattach.
        viewCommands.afterApply(command);
    }
    @Override
    public void hideLoading() {
        HideLoadingCommand
        command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ExchangesView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void getExchangesSuccess(ResponseExchanges response) {
        GetExchangesSuccessCommand
        command = new GetExchangesSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ExchangesView view : views) {
            view.getExchangesSuccess(response);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showLoading() {
        ShowLoadingCommand
        command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ExchangesView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }
    /**
     * Holds the ResponseExchanges so a replay hands the view the same object the presenter passed
     * in.
     */
    public class GetExchangesSuccessCommand extends ViewCommand<ExchangesView> {
        public final ResponseExchanges response;
        @Override
        public void apply(ExchangesView view) {
            view.getExchangesSuccess(response);
        }
        GetExchangesSuccessCommand(ResponseExchanges response) {
            // The tag is onGetExchangesSuccess while the method is getExchangesSuccess; apply
            // calls the method directly, so the mismatch does not change what runs.
            super("onGetExchangesSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }
    }
    /**
     * Keeps message and error together; both are stored as given, without checks, and handed back
     * on replay.
     */
    public class GetExchangesFailedCommand extends ViewCommand<ExchangesView> {
        public final String message;
        public final ErrorObj error;
        @Override
        public void apply(ExchangesView view) {
            view.getExchangesFailed(message, error);
        }
        GetExchangesFailedCommand(String message, ErrorObj error) {
            super("onGetExchangesFailed", OneExecutionStateStrategy.class);
            this.message=message;
            this.error=error;
        }
    }
    public class ShowLoadingCommand extends ViewCommand<ExchangesView> {
        @Override
        public void apply(ExchangesView view) {
            view.showLoading();
        }
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    public class HideLoadingCommand extends ViewCommand<ExchangesView> {
        @Override
        public void apply(ExchangesView view) {
            view.hideLoading();
        }
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
