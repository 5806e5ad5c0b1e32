/*
 * Declares what a screen handles for the MobileMoneyBenefName request: a success with its
 * response, a failure with a message and ErrorObj, and BaseCallback's loading show and hide.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyBenefName;

import v2.BaseCallback;

public interface MobileMoneyBenefNameView extends BaseCallback {

    void onMobileMoneyBenefNameSuccess(ResponseMobileMoneyBenefName response);

    void onMobileMoneyBenefNameFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

    @Override
    void hideLoading();
}
