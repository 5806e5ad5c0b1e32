/*
 * Declares the callbacks the saving constitution presenter sends to its screen: the success and
 * failure results of creating a saving, of loading customer interest rates and of loading the
 * RallaTix image, each failure with a message and the server's ErrorObj.
 */
package savingconstitution;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.rallaTix.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.rallaTix.ResponseRallaTixImage;

import app.savings.SavingCreationResponse;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the saving constitution screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface SavingConstitutionView extends BaseCallback {

    /**
     * OneExecutionStateStrategy runs each result once and then drops it from the view state, so a
     * recreated screen does not handle the same outcome again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCreateSavingFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetInterestRatesFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetRallaTixSuccess(ResponseRallaTixImage data);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetInterestRatesSuccess(ResponseCustomerInterestRates data);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetRallaTixFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCreateSavingSuccess(SavingCreationResponse response);

}
