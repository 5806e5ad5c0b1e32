/*
 * Callback contract for the international transfer screen: BaseCallback's loading show and hide,
 * success and failure for the transfer itself, and a separate charge-bearer success paired with
 * onGenericItemFailed for that request's failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseInternationalTransfer;

import v2.BaseCallback;

public interface InternationalBankTransferView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onInternationalBankTransferSuccess(ResponseInternationalTransfer responseInternationalTransfer);

    void onInternationalBankTransferFailed(String errorMessage, ErrorObj errorObj);

    void onGetChargeBearerSuccess(ResponseGenericItem response);

    void onGenericItemFailed(String errorMessage, ErrorObj errorObj);
}
