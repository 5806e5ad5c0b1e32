/*
 * Declares the generic item result, failure and loading callbacks, each annotated
 * OneExecutionStateStrategy so that a call made while no view is attached is queued and delivered
 * to a view once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface CancelChequesMotiveView extends BaseCallback
{

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGenericItemSuccess(ResponseGenericItem response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGenericItemFailed(String message, ErrorObj errors);

    /**
     * Overridden only to put the one-shot strategy annotation on the inherited loading callback.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

}
