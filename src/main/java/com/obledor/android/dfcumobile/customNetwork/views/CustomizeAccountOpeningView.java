/*
 * Declares the screen callbacks for loading account-opening data and for cancelling an opening,
 * each with a success and a failure variant, alongside the loading pair from BaseCallback. Every
 * method is marked with OneExecutionStateStrategy, so the matching view state delivers each call
 * once and keeps nothing after it.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDFCUAccounts;

import results.TransferResult;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface CustomizeAccountOpeningView extends BaseCallback {
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetAccountsOpeningSuccess(ResponseGetDFCUAccounts responseGetDFCUAccounts);

    /**
     * On failure, the view state passes message and errorObj through unchanged, and either may be
     * null.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetAccountsOpeningFailed(String message, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCancelAccountOpeningSuccess(TransferResult output);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCancelAccountOpeningFailed(String message, ErrorObj errorObj);

}
