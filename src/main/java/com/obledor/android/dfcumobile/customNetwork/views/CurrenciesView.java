/*
 * Declares the callbacks for a screen that loads currencies: loader toggles, a ResponseCurrency on
 * success, and an error code with ErrorObj on failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * All methods here use the one-execution strategy.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CurrenciesView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onCurrenciesSuccess(ResponseCurrency response);

    void onCurrenciesFailed(String errorCode, ErrorObj errorObj);

}
