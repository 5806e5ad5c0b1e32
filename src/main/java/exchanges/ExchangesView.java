/*
 * Declares the exchanges screen's Moxy view, whose two result commands go through
 * CallbackDispatcher so implementers can receive them under other method names.
 */
package exchanges;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the exchanges screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ExchangesView extends BaseCallback {

    /**
     * OneExecutionStateStrategy runs the command once and then removes it from the view state; the
     * tag keys the command.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetExchangesFailed")
    default void getExchangesFailed(String message, ErrorObj error) {
        // Passes message and error to CallbackDispatcher with the candidate names onExchangesError
        // and onExchangesFailed and the parameter types String and ErrorObj.
        CallbackDispatcher.dispatch(this, ExchangesView.class,
                new String[]{"onExchangesError", "onExchangesFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    /**
     * onExchangesError and onExchangesFailed both forward to getExchangesFailed by default, so
     * callers using either name reach the same command.
     */
    default void onExchangesError(String message, ErrorObj error) {
        getExchangesFailed(message, error);
    }

    default void onExchangesFailed(String message, ErrorObj error) {
        getExchangesFailed(message, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetExchangesSuccess")
    default void getExchangesSuccess(ResponseExchanges response) {
        CallbackDispatcher.dispatch(this, ExchangesView.class,
                new String[]{"onExchangesLoaded"},
                new Class<?>[]{ResponseExchanges.class}, response);
    }

    default void onExchangesLoaded(ResponseExchanges response) {
        getExchangesSuccess(response);
    }

}
