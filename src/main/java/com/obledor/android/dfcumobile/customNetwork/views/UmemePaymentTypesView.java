/*
 * Declares the callbacks for loading Umeme payment types: loading on and off from BaseCallback,
 * then a ResponseUmemePaymentTypes on success or a message with an ErrorObj on failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePaymentTypes;

import v2.BaseCallback;

public interface UmemePaymentTypesView extends BaseCallback {
    @Override
    void hideLoading();

    void onUmemePaymentTypesSuccess(ResponseUmemePaymentTypes response);
    void onUmemePaymentTypesFailed(String errorMsg, ErrorObj err);

    @Override
    void showLoading();
}
