/*
 * Declares the fee calculation result, failure and loading callbacks, each annotated
 * OneExecutionStateStrategy so that the paired state class holds a call only until a view has
 * received it once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCalculateFees;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface CalculateFeesView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCalculateFeesSuccess(ResponseCalculateFees response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCalculateFeesFailed(String message, ErrorObj errors);

    /**
     * The only addition to BaseCallback's loading method is this strategy annotation, which the
     * state class mirrors.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

}
