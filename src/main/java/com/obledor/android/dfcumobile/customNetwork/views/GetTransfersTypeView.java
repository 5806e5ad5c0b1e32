/*
 * Callback contract for a transfer-type request: BaseCallback's loading show and hide, a success
 * callback with the transfer-type response, and a failure callback with a message and an error
 * object.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;

import v2.BaseCallback;

public interface GetTransfersTypeView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onGetTransferTypeSuccess(ResponseGetTransfersType response);

    void onGetTransferTypeFailed(String errorMessage, ErrorObj errorObj);

}
