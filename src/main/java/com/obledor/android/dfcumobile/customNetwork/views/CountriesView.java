/*
 * Declares the callbacks for a screen that loads countries: loader toggles, a ResponseCountries on
 * success, and an error code with ErrorObj on failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCountries;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Gives every method here the one-execution strategy.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CountriesView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onCountriesSuccess(ResponseCountries response);
    void onCountriesFailed(String errorCode, ErrorObj errorObj);

}
