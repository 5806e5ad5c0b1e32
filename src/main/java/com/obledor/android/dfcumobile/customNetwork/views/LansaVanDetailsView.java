/*
 * Lists the callbacks a presenter uses to report the loading state and the success or failure of
 * the LansaVanDetails request. The interface-level strategy annotation makes every method here a
 * one-shot command in LansaVanDetailsView$$State.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanDetails;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface LansaVanDetailsView extends BaseCallback {

    @Override
    void hideLoading();

    void onLansaVanDetailsSuccess(ResponseLansaVanDetails response);
    void onLansaVanDetailsFailed(String errorMessage, ErrorObj errorCode);

    @Override
    void showLoading();

}
