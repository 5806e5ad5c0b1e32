/*
 * Callback contract for a configurations request: BaseCallback's loading show and hide, a success
 * callback taking the configurations response, and a failure callback taking a message and an
 * error object.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDfcuConfigurations;

import v2.BaseCallback;

public interface GetDfcuConfigurationsView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onGetDfcuConfigurationsSuccess(ResponseGetDfcuConfigurations responseGetDfcuConfigurations);

    void onGetDfcuConfigurationsFailed(String errorMessage, ErrorObj errorObj);

}
