package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.cardless.CardlessResponse;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * All calls are delivered once; a call made with no view attached is held until one attaches.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CardlessView extends BaseCallback {

    @Override
    void showLoading();

    /**
     * Redeclared so the one-execution strategy applies to loading too.
     */
    @Override
    void hideLoading();

    void onCardlessSuccess(CardlessResponse transactionOutput);

    void onCardlessFailed(String errorMessage, ErrorObj errorObj);

}
