/*
 * Lists the calls a screen receives for the MobileMoneyPaymentTypes request: success carrying
 * ResponseMobileMoneyPaymentTypes, failure carrying a message and ErrorObj, and the loading show
 * and hide from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPaymentTypes;

import v2.BaseCallback;

public interface MobileMoneyPaymentTypesView extends BaseCallback {

    void onMobileMoneyPaymentTypesSuccess(ResponseMobileMoneyPaymentTypes response);

    void onMobileMoneyPaymentTypesFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

    @Override
    void hideLoading();
}
