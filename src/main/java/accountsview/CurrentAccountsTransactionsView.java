package accountsview;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the current accounts transactions screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CurrentAccountsTransactionsView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onCurrentAccountTransactionsFailed")
    default void showCurrentAccountTransactionsError(String errorMessage, ErrorObj errorObj) {
        CallbackDispatcher.dispatch(this, CurrentAccountsTransactionsView.class,
                new String[]{"showError", "onTransactionsFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, errorMessage, errorObj);
    }

    default void showError(String errorMessage, ErrorObj errorObj) {
        showCurrentAccountTransactionsError(errorMessage, errorObj);
    }

    default void onTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        showCurrentAccountTransactionsError(errorMessage, errorObj);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onCurrentAccountTransactionsSuccess")
    default void showCurrentAccountTransactions(ResponseGenericTransactions responseTransactions) {
        CallbackDispatcher.dispatch(this, CurrentAccountsTransactionsView.class,
                new String[]{"onTransactionsReceived", "showTransactions"},
                new Class<?>[]{ResponseGenericTransactions.class}, responseTransactions);
    }

    default void onTransactionsReceived(ResponseGenericTransactions responseTransactions) {
        showCurrentAccountTransactions(responseTransactions);
    }

    default void showTransactions(ResponseGenericTransactions responseTransactions) {
        showCurrentAccountTransactions(responseTransactions);
    }

}
