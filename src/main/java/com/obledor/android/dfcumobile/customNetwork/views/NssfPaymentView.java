/*
 * Sets out the NssfPayment screen callbacks: success with ResponseNssfPayment, failure with a
 * message and ErrorObj, and the loading show and hide taken from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfPayment;

import v2.BaseCallback;

public interface NssfPaymentView extends BaseCallback {

    void onNssfPaymentSuccess(ResponseNssfPayment response);

    void onNssfPaymentFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

    @Override
    void hideLoading();
}
