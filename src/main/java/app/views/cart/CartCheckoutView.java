package app.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.cart.CartCheckoutPresenterOutput;
import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the cart checkout screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CartCheckoutView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onCartCheckoutSuccess(CartCheckoutPresenterOutput checkout) {
        CallbackDispatcher.dispatch(this, CartCheckoutView.class,
                new String[]{"showCheckoutResult", "onCartCheckoutLoaded"},
                new Class<?>[]{CartCheckoutPresenterOutput.class}, checkout);
    }

    default void showCheckoutResult(CartCheckoutPresenterOutput checkout) {
        onCartCheckoutSuccess(checkout);
    }

    default void onCartCheckoutLoaded(CartCheckoutPresenterOutput checkout) {
        onCartCheckoutSuccess(checkout);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onCartCheckoutFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, CartCheckoutView.class,
                new String[]{"showCheckoutFailed", "onCheckoutFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showCheckoutFailed(String message, ErrorObj error) {
        onCartCheckoutFailed(message, error);
    }

    default void onCheckoutFailed(String message, ErrorObj error) {
        onCartCheckoutFailed(message, error);
    }

}
