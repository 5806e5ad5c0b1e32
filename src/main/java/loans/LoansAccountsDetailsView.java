package loans;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the loans accounts details screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface LoansAccountsDetailsView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetLoansAccountDetailsFailed")
    default void showDetailsError(String errorMessage, ErrorObj error) {
        CallbackDispatcher.dispatch(this, LoansAccountsDetailsView.class,
                new String[]{"onLoansAccountDetailsFailed", "onCurrentAccountDetailsFailed", "onDetailsFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, errorMessage, error);
    }

    default void onLoansAccountDetailsFailed(String errorMessage, ErrorObj error) {
        showDetailsError(errorMessage, error);
    }

    default void onCurrentAccountDetailsFailed(String errorMessage, ErrorObj error) {
        showDetailsError(errorMessage, error);
    }

    default void onDetailsFailed(String errorMessage, ErrorObj error) {
        showDetailsError(errorMessage, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetLoansAccountDetailsSuccess")
    default void showDetails(ResponseLoansAccountDetails details) {
        CallbackDispatcher.dispatch(this, LoansAccountsDetailsView.class,
                new String[]{"showLoanDetails", "onLoansAccountDetailsSuccess"},
                new Class<?>[]{ResponseLoansAccountDetails.class}, details);
    }

    default void showLoanDetails(ResponseLoansAccountDetails details) {
        showDetails(details);
    }

    default void onLoansAccountDetailsSuccess(ResponseLoansAccountDetails details) {
        showDetails(details);
    }

}
