/*
 * Declares the callbacks for two transaction requests, each with a success taking its own response
 * type and a failure taking a message and an ErrorObj; JaldeNorView$$State implements it and
 * queues calls while no view is attached.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;

import v2.BaseCallback;

public interface JaldeNorView extends BaseCallback {

    @Override
    void hideLoading();

    void onJaldeNorCreateTransactionSuccess(ResponseJaldeNorCreateTransaction response);

    void onJaldeNorCreateTransactionFailed(String errorMessage, ErrorObj errorObj);

    void onJaldeNorCheckTransactionSuccess(ResponseJaldeNorCheckTransaction response);

    void onJaldeNorCheckTransactionFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

}
