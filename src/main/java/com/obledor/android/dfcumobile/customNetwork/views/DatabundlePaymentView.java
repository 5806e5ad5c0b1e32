/*
 * Declares the callbacks of a data bundle payment screen: the BaseCallback loading pair plus one
 * success and one failure result. Each is marked OneExecutionStateStrategy, so its view state
 * delivers each call once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePayment;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface DatabundlePaymentView extends BaseCallback {

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundlePaymentSuccess(ResponseDataBundlePayment responseDataBundlePayment);

    /**
     * On failure, both message and errorObj are handed to the screen unchanged.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundlePaymentFailed(String message, ErrorObj errorObj);
}
