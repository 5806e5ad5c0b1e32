/*
 * Declares the result, failure and loading callbacks for a ResponseGenericItem request, each
 * annotated so that the matching state class queues a call only until an attached view has
 * received it.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface AirtimeNetworksView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGenericItemSuccess(ResponseGenericItem response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGenericItemFailed(String message, ErrorObj errors);

    /**
     * Redeclared from BaseCallback only so that the loading callbacks also carry the one-shot
     * strategy annotation.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

}
