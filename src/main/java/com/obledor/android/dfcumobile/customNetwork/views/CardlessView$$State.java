/*
 * Forwards cardless-transaction results and loading toggles to attached views, buffering them in
 * Moxy's command queue when none is attached. Each method builds a command holding its arguments
 * and passes it to viewCommands.beforeApply. It returns early if hasNotView reports no view;
 * otherwise it loops over the views and finally calls afterApply. Under the one-execution strategy
 * that last step removes the command, so a delivered result is not shown again when a view
 * reattaches, while an undelivered one is replayed once through the command's apply.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.cardless.CardlessResponse;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardlessView$$State extends MvpViewState<CardlessView> implements CardlessView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The command is queued even when nothing is attached, so a call that arrives while the
        // screen is detached is delivered as soon as a view attaches.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CardlessView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Example: if showLoading and then hideLoading are called with no view, both commands stay
        // queued. An attaching view receives them in that order and ends with the loader hidden.
        if (this.hasNotView()) {
            return;
        }

        for (CardlessView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCardlessSuccess(CardlessResponse transactionOutput) {
        OnCardlessSuccessCommand onCardlessSuccessCommand = new OnCardlessSuccessCommand(transactionOutput);
        this.viewCommands.beforeApply(onCardlessSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CardlessView view : this.views) {
            view.onCardlessSuccess(transactionOutput);
        }

        this.viewCommands.afterApply(onCardlessSuccessCommand);
    }

    @Override
    public void onCardlessFailed(String errorMessage, ErrorObj errorObj) {
        OnCardlessFailedCommand onCardlessFailedCommand = new OnCardlessFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onCardlessFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CardlessView view : this.views) {
            view.onCardlessFailed(errorMessage, errorObj);
        }

        // Runs only after every view has handled the failure. The early return above skips it,
        // which keeps an undelivered failure in the queue.
        this.viewCommands.afterApply(onCardlessFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CardlessView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardlessView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CardlessView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardlessView view) {
            view.hideLoading();
        }
    }

    public class OnCardlessSuccessCommand extends ViewCommand<CardlessView> {
        /**
         * Held by the command so a replay passes the same response object the method received.
         */
        public final CardlessResponse transactionOutput;

        OnCardlessSuccessCommand(CardlessResponse transactionOutput) {
            super("onCardlessSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(CardlessView view) {
            view.onCardlessSuccess(this.transactionOutput);
        }
    }

    public class OnCardlessFailedCommand extends ViewCommand<CardlessView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCardlessFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCardlessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CardlessView view) {
            view.onCardlessFailed(this.errorMessage, this.errorObj);
        }
    }
}
