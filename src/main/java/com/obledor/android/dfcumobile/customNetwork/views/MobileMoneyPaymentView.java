/*
 * Defines the MobileMoneyPayment screen contract: success with ResponseMobileMoneyPayment, failure
 * with a message and ErrorObj, and the loading show and hide inherited from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPayment;

import v2.BaseCallback;

public interface MobileMoneyPaymentView extends BaseCallback {

    void onMobileMoneyPaymentSuccess(ResponseMobileMoneyPayment response);

    void onMobileMoneyPaymentFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

    @Override
    void hideLoading();
}
