/*
 * Declares the callbacks for changing an external approval status: loader toggles, a
 * ResponseChangeExternalApprovalStatus on success, and an error with ErrorObj on failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseChangeExternalApprovalStatus;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Applies the one-execution strategy to every method here, so a queued call is dropped once
 * delivered.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ChangeExternalApprovalStatusView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onChangeExternalApprovalStatusSuccess(ResponseChangeExternalApprovalStatus onlineApprovalResponse);

    void onChangeExternalApprovalStatusFailed(String errorMessage, ErrorObj errorObj);
}
