/*
 * Declares the callbacks a screen receives: showLoading and hideLoading, plus onUraPaymentSuccess
 * with a ResponseUraPayment or onUraPaymentFailed with a message and ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraPayment;

import v2.BaseCallback;

public interface UraPaymentView extends BaseCallback {
    @Override
    void hideLoading();

    void onUraPaymentSuccess(ResponseUraPayment responseUraPayment);

    void onUraPaymentFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

}
