/*
 * Declares the callbacks of a screen that requests data bundle periods, bundles filtered by
 * period, and bundle info. Each request reports through a separate success or failure method,
 * alongside BaseCallback's loading pair. All methods use OneExecutionStateStrategy, which makes
 * the view state deliver each result once and discard it afterwards.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePeriods;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

public interface DataBundlePeriodsView extends BaseCallback {

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundlePeriodsFailed(String message, ErrorObj errorObj);

    /**
     * The response reaches the screen exactly as the presenter passed it, and it may be null on
     * replay.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundlePeriodsSuccess(ResponseDataBundlePeriods responseDataBundlePeriods);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundleByPeriodsFailed(String message, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundleByPeriodsSuccess(ResponseDataBundleByPeriods responseDataBundleByPeriods);

    /**
     * Failures of the three requests share one signature, so the method name is the only thing
     * that tells them apart.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundleInfoFailed(String message, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataBundleInfoSuccess(ResponseDataBundleInfo responseInfoDataBundlePeriods);
}
