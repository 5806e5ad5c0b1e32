/*
 * Moxy view of the loans account transactions screen with an error and a success callback, each
 * reachable under three names. showTransactionsError and showTransactions pass their arguments,
 * the alternative names and the parameter types to CallbackDispatcher. Each alternative default
 * calls straight back into its show method. Only the two show methods carry
 * OneExecutionStateStrategy, and each is tagged with one of its alternative names.
 */
package loansaccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the loans account transactions screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface LoansAccountTransactionsView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onLoansAccountTransactionsFailed")
    default void showTransactionsError(String errorMessage, ErrorObj error) {
        // The names and the String and ErrorObj types must stay in step with the two error
        // defaults below when either is renamed or changes its parameters.
        CallbackDispatcher.dispatch(this, LoansAccountTransactionsView.class,
                new String[]{"onLoansAccountTransactionsFailed", "onTransactionsFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, errorMessage, error);
    }

    /**
     * Carries no strategy annotation of its own and only forwards to the annotated
     * showTransactionsError.
     */
    default void onLoansAccountTransactionsFailed(String errorMessage, ErrorObj error) {
        showTransactionsError(errorMessage, error);
    }

    default void onTransactionsFailed(String errorMessage, ErrorObj error) {
        showTransactionsError(errorMessage, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onLoansAccountTransactionsSuccess")
    default void showTransactions(ResponseGenericTransactions transactions) {
        // Lists the two success defaults below with their single parameter type, so changes to
        // those methods must be mirrored here.
        CallbackDispatcher.dispatch(this, LoansAccountTransactionsView.class,
                new String[]{"onLoansAccountTransactionsSuccess", "onTransactionsLoaded"},
                new Class<?>[]{ResponseGenericTransactions.class}, transactions);
    }

    default void onLoansAccountTransactionsSuccess(ResponseGenericTransactions transactions) {
        showTransactions(transactions);
    }

    default void onTransactionsLoaded(ResponseGenericTransactions transactions) {
        showTransactions(transactions);
    }

}
