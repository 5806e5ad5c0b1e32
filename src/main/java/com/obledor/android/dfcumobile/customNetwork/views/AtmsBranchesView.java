/*
 * Declares the ATM and branch result, failure and loading callbacks, each marked
 * OneExecutionStateStrategy so that a call made while no view is attached is queued and delivered
 * exactly once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAtmsBranches;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface AtmsBranchesView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAtmsBranchesSuccess(ResponseAtmsBranches response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAtmsBranchesFailed(String message, ErrorObj errors);

    /**
     * Re-annotates the inherited loading method so that the state class applies the same one-shot
     * queueing to it.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

}
