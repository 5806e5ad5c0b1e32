/*
 * Contract for a screen that shows limits. Each method here has a matching override and command in
 * AlbeNiaLimitsView$$State, which must be kept in step.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaLimits;

import v2.BaseCallback;

public interface AlbeNiaLimitsView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onAlbeNiaLimitsSuccess(ResponseAlbeNiaLimits albeNiaLimits);

    void onAlbeNiaLimitsFailed(String errorMessage, ErrorObj errorObj);

}
