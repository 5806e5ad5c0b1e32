package savingsaccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the savings accounts list screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface SavingsAccountsListView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetSavingsAccountsSuccess(ResponseGenericAccounts data);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetSavingsAccountsFailed(String message, ErrorObj error);

}
