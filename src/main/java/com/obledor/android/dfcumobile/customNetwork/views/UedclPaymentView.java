/*
 * Declares the callbacks a Uedcl payment screen receives: loading on and off from BaseCallback,
 * plus a success or failure result for getting the payment type and for the payment itself. Each
 * failure carries a message and an ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclPayment;

import v2.BaseCallback;

public interface UedclPaymentView extends BaseCallback {
    @Override
    void hideLoading();

    void onGetPaymentTypeSuccess(ResponseGenericItem response);
    void onGenericItemFailed(String errorMsg, ErrorObj err);

    void onUedclPaymentSuccess(ResponseUedclPayment response);
    void onUedclPaymentFailed(String errorMsg, ErrorObj err);

    @Override
    void showLoading();
}
