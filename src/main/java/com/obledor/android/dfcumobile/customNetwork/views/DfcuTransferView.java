/*
 * Declares the callbacks a DFCU transfer screen receives: the transfer outcome as a response or an
 * error pair, plus the loading toggles re-declared from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDfcuTransfer;

import v2.BaseCallback;

public interface DfcuTransferView extends BaseCallback {

    @Override
    void hideLoading();

    void onDfcuTransferSuccess(ResponseDfcuTransfer data);

    void onDfcuTransferFailed(String errorCode, ErrorObj error);

    @Override
    void showLoading();

}
