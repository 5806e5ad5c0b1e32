package loans;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the loans accounts details screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface LoansAccountsDetailsView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetLoansAccountDetailsFailed")
    void showDetailsError(String errorMessage, ErrorObj error);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetLoansAccountDetailsSuccess")
    void showDetails(ResponseLoansAccountDetails details);
}
