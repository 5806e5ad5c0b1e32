/*
 * Callbacks a presenter uses for an NWSC customer detail screen: loading indicator on and off,
 * then the detail response or an error key with its ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscCustomerDetail;

import v2.BaseCallback;

public interface NwscCustomerDetailView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onNwscCustomerDetailSuccess(ResponseNwscCustomerDetail response);

    void onNwscCustomerDetailFailed(String errorKey, ErrorObj error);
}
