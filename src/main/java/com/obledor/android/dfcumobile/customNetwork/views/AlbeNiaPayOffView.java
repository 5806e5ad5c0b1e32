/*
 * Callbacks for the pay-off screen. AlbeNiaPayOffView$$State has one override and one command per
 * method, so any change here must be made there too.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaPayOff;

import v2.BaseCallback;

public interface AlbeNiaPayOffView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onAlbeNiaPayOffSuccess(ResponseAlbeNiaPayOff response);

    void onAlbeNiaPayOffFailed(String errorMessage, ErrorObj errorObj);

}
