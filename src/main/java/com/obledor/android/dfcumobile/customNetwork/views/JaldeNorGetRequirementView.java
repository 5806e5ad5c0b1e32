package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;

import v2.BaseCallback;

/**
 * Calls reach the view through JaldeNorGetRequirementView$$State, which holds them until a view
 * is attached.
 */
public interface JaldeNorGetRequirementView extends BaseCallback {

    @Override
    void hideLoading();

    void onJaldeNorGetRequirementSuccess(ResponseJaldeNorGetRequirement response);

    void onJaldeNorGetRequirementFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

}
