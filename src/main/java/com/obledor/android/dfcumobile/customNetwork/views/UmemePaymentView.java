/*
 * Declares the callbacks for a Umeme payment: loading on and off from BaseCallback, then an
 * UmemePaymentOutput on success or a message with an ErrorObj on failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.payments.UmemePaymentOutput;

import v2.BaseCallback;

public interface UmemePaymentView extends BaseCallback {
    @Override
    void hideLoading();

    void onUmemePaymentSuccess(UmemePaymentOutput output);
    void onUmemePaymentFailed(String errorMsg, ErrorObj err);

    @Override
    void showLoading();
}
