/*
 * Relays cart transaction list, cart counter and delete results, plus loading state, from a
 * presenter to attached CartTransactionsView instances through eight command classes. Each
 * interface method builds its command, queues it through viewCommands and returns early if no view
 * is attached. Otherwise it calls the same method on every attached view before marking the
 * command applied. All commands use OneExecutionStateStrategy, so each call is delivered once:
 * live when views are attached, or replayed to the next view that attaches, after which it leaves
 * the queue.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

import cart.CartTransactionsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CartTransactionsView$$State extends MvpViewState<CartTransactionsView>
        implements CartTransactionsView {

    /**
     * Keeps the ResponseCartTransactions reference it was given, not a copy, so a view attaching
     * later sees the object's state at replay time.
     */
    public class GetCartTransactionsSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartTransactions transactions;

        GetCartTransactionsSuccessCommand(ResponseCartTransactions transactions) {
            super("onGetCartTransactionsSuccess", OneExecutionStateStrategy.class);
            this.transactions = transactions;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionsSuccess(transactions);
        }
    }

    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions transactions) {
        GetCartTransactionsSuccessCommand getCartTransactionsSuccessCommand =
                new GetCartTransactionsSuccessCommand(transactions);
        // Queued before the view check so a transaction list that arrives while no view is
        // attached is kept.
        this.viewCommands.beforeApply(getCartTransactionsSuccessCommand);

        // Returning here skips afterApply, leaving the command queued for replay through apply.
        if (hasNotView()) {
            return;
        }
        for (CartTransactionsView view : this.views) {
            view.onGetCartTransactionsSuccess(transactions);
        }

        // Removes the delivered command so a later attach does not receive the same list again.
        this.viewCommands.afterApply(getCartTransactionsSuccessCommand);
    }

    /**
     * Stores message and error as given, nulls included, and replays both in one
     * onGetCartTransactionsFailed call.
     */
    public class GetCartTransactionsFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String message;
        public final ErrorObj error;

        GetCartTransactionsFailedCommand(String message, ErrorObj error) {
            super("onGetCartTransactionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionsFailed(message, error);
        }
    }

    @Override
    public void onGetCartTransactionsFailed(String message, ErrorObj error) {
        GetCartTransactionsFailedCommand getCartTransactionsFailedCommand =
                new GetCartTransactionsFailedCommand(message, error);
        this.viewCommands.beforeApply(getCartTransactionsFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (CartTransactionsView view : this.views) {
            view.onGetCartTransactionsFailed(message, error);
        }

        this.viewCommands.afterApply(getCartTransactionsFailedCommand);
    }

    /**
     * Counter results are queued separately from transaction results; if both arrive while
     * detached, the attaching view gets them in arrival order, for example the list and then the
     * counter.
     */
    public class GetCartCounterSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartCounter counter;

        GetCartCounterSuccessCommand(ResponseCartCounter counter) {
            super("onGetCartCounterSuccess", OneExecutionStateStrategy.class);
            this.counter = counter;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartCounterSuccess(counter);
        }
    }

    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter counter) {
        GetCartCounterSuccessCommand getCartCounterSuccessCommand =
                new GetCartCounterSuccessCommand(counter);
        // beforeApply appends to the queue, so two counter results received while detached are
        // both replayed, older first.
        this.viewCommands.beforeApply(getCartCounterSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (CartTransactionsView view : this.views) {
            view.onGetCartCounterSuccess(counter);
        }

        this.viewCommands.afterApply(getCartCounterSuccessCommand);
    }

    /**
     * Message and error go to onGetCartCounterFailed together, exactly as received.
     */
    public class GetCartCounterFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String message;
        public final ErrorObj error;

        GetCartCounterFailedCommand(String message, ErrorObj error) {
            super("onGetCartCounterFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartCounterFailed(message, error);
        }
    }

    @Override
    public void onGetCartCounterFailed(String message, ErrorObj error) {
        GetCartCounterFailedCommand getCartCounterFailedCommand =
                new GetCartCounterFailedCommand(message, error);
        this.viewCommands.beforeApply(getCartCounterFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (CartTransactionsView view : this.views) {
            view.onGetCartCounterFailed(message, error);
        }

        this.viewCommands.afterApply(getCartCounterFailedCommand);
    }

    /**
     * Holds the ResponseCartProcess reference from the delete call; each delete result queues its
     * own command, so results for several deletions made while detached are all replayed.
     */
    public class DeleteCartTransactionSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartProcess process;

        DeleteCartTransactionSuccessCommand(ResponseCartProcess process) {
            super("onDeleteCartTransactionSuccess", OneExecutionStateStrategy.class);
            this.process = process;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onDeleteCartTransactionSuccess(process);
        }
    }

    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess process) {
        DeleteCartTransactionSuccessCommand deleteCartTransactionSuccessCommand =
                new DeleteCartTransactionSuccessCommand(process);
        this.viewCommands.beforeApply(deleteCartTransactionSuccessCommand);

        // No view attached: leave the delete result queued, since afterApply is not reached.
        if (hasNotView()) {
            return;
        }
        for (CartTransactionsView view : this.views) {
            view.onDeleteCartTransactionSuccess(process);
        }

        this.viewCommands.afterApply(deleteCartTransactionSuccessCommand);
    }

    /**
     * Stores the delete failure's message and error unchanged for onDeleteCartTransactionFailed.
     */
    public class DeleteCartTransactionFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String message;
        public final ErrorObj error;

        DeleteCartTransactionFailedCommand(String message, ErrorObj error) {
            super("onDeleteCartTransactionFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onDeleteCartTransactionFailed(message, error);
        }
    }

    @Override
    public void onDeleteCartTransactionFailed(String message, ErrorObj error) {
        DeleteCartTransactionFailedCommand deleteCartTransactionFailedCommand =
                new DeleteCartTransactionFailedCommand(message, error);
        this.viewCommands.beforeApply(deleteCartTransactionFailedCommand);

        if (hasNotView()) {
            return;
        }
        // Views are called directly here, so DeleteCartTransactionFailedCommand.apply must call
        // the same method with the same arguments for late views to match.
        for (CartTransactionsView view : this.views) {
            view.onDeleteCartTransactionFailed(message, error);
        }

        // Without this removal the delete failure would be shown again on the next attach.
        this.viewCommands.afterApply(deleteCartTransactionFailedCommand);
    }

    /**
     * A hideLoading made while detached is replayed after any earlier queued commands, for example
     * after a queued onGetCartTransactionsSuccess.
     */
    public class HideLoadingCommand extends ViewCommand<CartTransactionsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand =
                new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (CartTransactionsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * If showLoading, onGetCartCounterSuccess and hideLoading are called while detached, they
     * replay in exactly that order when a view attaches.
     */
    public class ShowLoadingCommand extends ViewCommand<CartTransactionsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand =
                new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        // Early return keeps the showLoading command queued for the next view.
        if (hasNotView()) {
            return;
        }
        for (CartTransactionsView view : this.views) {
            view.showLoading();
        }

        // Marks the command applied so it is dropped from the queue.
        this.viewCommands.afterApply(showLoadingCommand);
    }

}
