package cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the transactions cart: its transactions, its counter and the deletion of a
 * transaction. The strategies are those of its view state, which replays the calls made while no
 * view is attached.
 */
public interface CartTransactionsView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetCartTransactionsSuccess(ResponseCartTransactions transactions) {
        CallbackDispatcher.dispatch(this, CartTransactionsView.class,
                new String[]{"showTransactions"},
                new Class<?>[]{ResponseCartTransactions.class}, transactions);
    }

    default void showTransactions(ResponseCartTransactions transactions) {
        onGetCartTransactionsSuccess(transactions);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetCartTransactionsFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, CartTransactionsView.class,
                new String[]{"showTransactionsFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showTransactionsFailed(String message, ErrorObj error) {
        onGetCartTransactionsFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetCartCounterSuccess(ResponseCartCounter counter) {
        CallbackDispatcher.dispatch(this, CartTransactionsView.class,
                new String[]{"showCounter"},
                new Class<?>[]{ResponseCartCounter.class}, counter);
    }

    default void showCounter(ResponseCartCounter counter) {
        onGetCartCounterSuccess(counter);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetCartCounterFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, CartTransactionsView.class,
                new String[]{"showGetCartFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showGetCartFailed(String message, ErrorObj error) {
        onGetCartCounterFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onDeleteCartTransactionSuccess(ResponseCartProcess process) {
        CallbackDispatcher.dispatch(this, CartTransactionsView.class,
                new String[]{"onCartProcessSuccess", "showCartProcessedResult"},
                new Class<?>[]{ResponseCartProcess.class}, process);
    }

    default void onCartProcessSuccess(ResponseCartProcess process) {
        onDeleteCartTransactionSuccess(process);
    }

    default void showCartProcessedResult(ResponseCartProcess process) {
        onDeleteCartTransactionSuccess(process);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onDeleteCartTransactionFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, CartTransactionsView.class,
                new String[]{"showDeleteFailed", "onCartProcessFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showDeleteFailed(String message, ErrorObj error) {
        onDeleteCartTransactionFailed(message, error);
    }

    default void onCartProcessFailed(String message, ErrorObj error) {
        onDeleteCartTransactionFailed(message, error);
    }

}
