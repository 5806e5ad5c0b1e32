/*
 * Routes the currencies outcomes through two Moxy commands: showCurrencies for a loaded
 * ResponseCurrencies, with one alias, and showCurrenciesError for a failure, with three; each
 * alias default forwards to its command, which passes the alias names, parameter types and
 * arguments to CallbackDispatcher.dispatch.
 */
package currencies;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the currencies screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CurrenciesView2 extends BaseCallback {

    /**
     * Executed once under OneExecutionStateStrategy and tagged onGetCurrenciesSuccess rather than
     * by its method name.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetCurrenciesSuccess")
    default void showCurrencies(ResponseCurrencies responseCurrencies) {
        CallbackDispatcher.dispatch(this, CurrenciesView2.class,
                new String[]{"onCurrenciesLoaded"},
                new Class<?>[]{ResponseCurrencies.class}, responseCurrencies);
    }

    default void onCurrenciesLoaded(ResponseCurrencies responseCurrencies) {
        showCurrencies(responseCurrencies);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetCurrenciesFailed")
    default void showCurrenciesError(String errorMessage, ErrorObj errorObj) {
        // The three names share the (String, ErrorObj) signature given once in the type array.
        CallbackDispatcher.dispatch(this, CurrenciesView2.class,
                new String[]{"showError", "onCurrenciesError", "onError"},
                new Class<?>[]{String.class, ErrorObj.class}, errorMessage, errorObj);
    }

    default void showError(String errorMessage, ErrorObj errorObj) {
        showCurrenciesError(errorMessage, errorObj);
    }

    default void onCurrenciesError(String errorMessage, ErrorObj errorObj) {
        showCurrenciesError(errorMessage, errorObj);
    }

    /**
     * onError here is a plain default method, so a screen's own onError with the same parameters
     * overrides it.
     */
    default void onError(String errorMessage, ErrorObj errorObj) {
        showCurrenciesError(errorMessage, errorObj);
    }

}
