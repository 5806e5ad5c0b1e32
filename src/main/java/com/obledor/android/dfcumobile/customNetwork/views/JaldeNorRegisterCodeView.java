/*
 * Declares the screen callbacks for two requests, each with a success carrying a typed response
 * and a failure carrying a message and an ErrorObj; JaldeNorRegisterCodeView$$State queues them.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;

import v2.BaseCallback;

public interface JaldeNorRegisterCodeView extends BaseCallback {

    @Override
    void hideLoading();

    void onJaldeNorRegisterCodeSuccess(ResponseJaldeNorRegisterCode response);

    void onJaldeNorRegisterCodeFailed(String errorMessage, ErrorObj errorObj);

    /**
     * onJaldeNorCheckCodeSuccess receives ResponseJaldeNorCheckRegisterCode, a different type from
     * the one onJaldeNorRegisterCodeSuccess receives.
     */
    void onJaldeNorCheckCodeSuccess(ResponseJaldeNorCheckRegisterCode response);

    void onJaldeNorCheckCodeFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();
}
