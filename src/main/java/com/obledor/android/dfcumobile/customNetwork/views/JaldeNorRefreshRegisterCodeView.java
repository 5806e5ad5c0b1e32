package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;

import v2.BaseCallback;

/**
 * Calls reach the view through JaldeNorRefreshRegisterCodeView$$State, which holds them while
 * no view is attached.
 */
public interface JaldeNorRefreshRegisterCodeView extends BaseCallback {

    @Override
    void hideLoading();

    void onJaldeNorRefreshRegisterCodeSuccess(ResponseJaldeNorRegisterCode response);

    void onJaldeNorRefreshRegisterCodeFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

}
