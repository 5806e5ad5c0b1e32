package app.callbacks.loans;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the payments plan screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface PaymentsPlanView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetLoansPaymentsPlanSuccess")
    void onPaymentsPlanLoaded(ResponsePaymentsPlan paymentsPlan);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetLoansPaymentsPlanFailed")
    void onPaymentsPlanError(String errorMessage, ErrorObj error);

}
