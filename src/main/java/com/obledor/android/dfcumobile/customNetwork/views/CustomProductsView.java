/*
 * Declares the callbacks for a screen that loads customer products: loader toggles, a
 * ResponseCustomerProducts on success, and an error message with ErrorObj on failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Every method here uses the one-execution strategy.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CustomProductsView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onGetProductsSuccess(ResponseCustomerProducts getProductsResponse);

    void onGetProductsFailed(String errorMessage, ErrorObj errorObj);

}
