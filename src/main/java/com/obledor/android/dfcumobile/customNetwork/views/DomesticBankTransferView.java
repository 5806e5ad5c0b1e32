/*
 * Declares what the domestic bank transfer screen must handle: transfer success with a
 * ResponseExecuteTransfer, transfer failure, a ResponseGenericItem from the charge-bearer call, a
 * separate generic-item failure, and the loading toggles it re-declares from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import v2.BaseCallback;

public interface DomesticBankTransferView extends BaseCallback {

    @Override
    void hideLoading();

    void onDomesticBankTransferSuccess(ResponseExecuteTransfer data);

    void onDomesticBankTransferFailed(String errorCode, ErrorObj error);

    void onGenericItemFailed(String errorCode, ErrorObj error);

    void onGetChargeBearerSuccess(ResponseGenericItem response);

    @Override
    void showLoading();
}
