package cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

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
    void onGetCartTransactionsSuccess(ResponseCartTransactions transactions);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetCartTransactionsFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetCartCounterSuccess(ResponseCartCounter counter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetCartCounterFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDeleteCartTransactionSuccess(ResponseCartProcess process);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDeleteCartTransactionFailed(String message, ErrorObj error);
}
