package currentaccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the current accounts details screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CurrentAccountsDetailsView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetCurrentAccountDetailsFailed")
    void showCurrentAccountDetailsError(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetCurrentAccountDetailsSuccess")
    void showCurrentAccountDetails(ResponseCurrentAccountDetails responseAccountDetails);

}
