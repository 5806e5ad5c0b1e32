/*
 * Callbacks a presenter uses for a Payway payment screen: loading indicator on and off, then the
 * payment response or an error key with its ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayPayment;

import v2.BaseCallback;

public interface PaywayPaymentView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onPaywayPaymentSuccess(ResponsePaywayPayment response);

    void onPaywayPaymentFailed(String errorKey, ErrorObj error);
}
