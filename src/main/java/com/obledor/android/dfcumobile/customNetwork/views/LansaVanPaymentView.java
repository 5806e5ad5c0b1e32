/*
 * Lists the callbacks a presenter uses to report the loading state and the result of the
 * LansaVanPayment request. The interface-level strategy annotation makes each method a one-shot
 * command in LansaVanPaymentView$$State.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanPayment;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface LansaVanPaymentView extends BaseCallback {

    @Override
    void hideLoading();

    void onLansaVanPaymentSuccess(ResponseLansaVanPayment response);
    void onLansaVanPaymentFailed(String errorMessage, ErrorObj errorCode);

    @Override
    void showLoading();

}
