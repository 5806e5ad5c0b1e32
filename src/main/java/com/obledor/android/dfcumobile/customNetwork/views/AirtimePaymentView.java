/*
 * Declares the payment success, payment failure and loading callbacks that a presenter may call,
 * each annotated with OneExecutionStateStrategy so that a call made while detached is delivered
 * once on attach.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAirtimePayment;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface AirtimePaymentView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAirtimePaymentFailed(String message, ErrorObj errors);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAirtimePaymentSuccess(ResponseAirtimePayment responseAirtimePayment);

    /**
     * The override adds only the annotation; the signatures are unchanged from BaseCallback.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

}
