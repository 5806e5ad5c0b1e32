package savingsaccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the savings account transactions screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface SavingsAccountTransactionsView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions data);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetSavingsAccountTransactionsFailed(String message, ErrorObj error);

}
