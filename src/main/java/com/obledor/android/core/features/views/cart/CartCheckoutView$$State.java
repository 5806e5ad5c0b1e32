/*
 * Relays checkout results and loading state from a presenter to attached CartCheckoutView
 * instances, with one command class per interface method. Each method queues its command before
 * checking for views, calls every attached view directly, and then marks the command applied. With
 * OneExecutionStateStrategy, a call made while detached is delivered once, on the next attach, and
 * then removed, so a checkout outcome is not shown twice.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.views.cart.CartCheckoutView;
import app.cart.CartCheckoutPresenterOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CartCheckoutView$$State extends MvpViewState<CartCheckoutView>
        implements CartCheckoutView {


    /**
     * Holds the caller's CartCheckoutPresenterOutput reference, not a copy; a null value is stored
     * and passed to the view unchecked.
     */
    public class CheckoutSuccessCommand extends ViewCommand<CartCheckoutView> {
        public final CartCheckoutPresenterOutput checkout;

        CheckoutSuccessCommand(CartCheckoutPresenterOutput checkout) {
            super("onCartCheckoutSuccess", OneExecutionStateStrategy.class);
            this.checkout = checkout;
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
            mvpView.onCartCheckoutSuccess(checkout);
        }
    }

    @Override
    public void onCartCheckoutSuccess(CartCheckoutPresenterOutput checkout) {
        CheckoutSuccessCommand checkoutSuccessCommand =
                new CheckoutSuccessCommand(checkout);
        this.viewCommands.beforeApply(checkoutSuccessCommand);

        // Early return skips afterApply, keeping the success command queued until a view attaches.
        if (hasNotView()) {
            return;
        }
        for (CartCheckoutView view : this.views) {
            view.onCartCheckoutSuccess(checkout);
        }

        // Removes the delivered command; dropping this call would replay the checkout success on
        // the next attach.
        this.viewCommands.afterApply(checkoutSuccessCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CartCheckoutView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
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
        for (CartCheckoutView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * showLoading and hideLoading each queue a fresh command, so calls made while detached are
     * replayed in the order they were made.
     */
    public class ShowLoadingCommand extends ViewCommand<CartCheckoutView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand =
                new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (CartCheckoutView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Stores both message and error as given, nulls included, and passes them together to
     * onCartCheckoutFailed on replay.
     */
    public class CheckoutFailedCommand extends ViewCommand<CartCheckoutView> {
        public final String message;
        public final ErrorObj error;

        CheckoutFailedCommand(String message, ErrorObj error) {
            super("onCartCheckoutFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
            mvpView.onCartCheckoutFailed(message, error);
        }
    }

    @Override
    public void onCartCheckoutFailed(String message, ErrorObj error) {
        CheckoutFailedCommand checkoutFailedCommand =
                new CheckoutFailedCommand(message, error);
        // Queuing before the view check keeps a failure reported while detached from being lost.
        this.viewCommands.beforeApply(checkoutFailedCommand);

        if (hasNotView()) {
            return;
        }
        // The loop calls views directly, so CheckoutFailedCommand.apply must stay in step with it,
        // since apply is the path a late view takes.
        for (CartCheckoutView view : this.views) {
            view.onCartCheckoutFailed(message, error);
        }

        this.viewCommands.afterApply(checkoutFailedCommand);
    }

}
