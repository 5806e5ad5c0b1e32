/*
 * Declares the callbacks a cheque-cancellation screen receives: loading toggles plus one success
 * result and one failure result.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import results.TransferResult;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Every method here inherits the one-execution strategy, so a queued call is dropped after it has
 * been delivered.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CancelChequesView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onCancelChequesSuccess(TransferResult response);

    void onCancelChequesFailed(String errorCode, ErrorObj errorObj);
}
