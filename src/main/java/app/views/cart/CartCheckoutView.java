package app.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.cart.CartCheckoutPresenterOutput;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the cart checkout screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CartCheckoutView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCartCheckoutSuccess(CartCheckoutPresenterOutput checkout);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCartCheckoutFailed(String message, ErrorObj error);
}
