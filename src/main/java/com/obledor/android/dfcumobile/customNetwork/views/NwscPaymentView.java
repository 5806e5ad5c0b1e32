/*
 * Callbacks a presenter uses for an NWSC payment screen: loading indicator on and off, then the
 * payment response or an error key with its ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscPayment;

import v2.BaseCallback;

public interface NwscPaymentView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onNwscPaymentSuccess(ResponseNwscPayment response);

    void onNwscPaymentFailed(String errorKey, ErrorObj error);
}
