/*
 * Declares the callbacks for the school payment screen: loading shown and hidden, plus success
 * with a ResponseSchoolPostPayment or failure with a message and an ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSchoolPostPayment;

import v2.BaseCallback;

public interface SchoolPaymentView extends BaseCallback {

    @Override
    void hideLoading();

    void onSchoolPostPaymentSuccess(ResponseSchoolPostPayment responseSchoolPostPayment);

    void onSchoolPostPaymentFailed(String msg, ErrorObj errorObj);

    @Override
    void showLoading();

}
