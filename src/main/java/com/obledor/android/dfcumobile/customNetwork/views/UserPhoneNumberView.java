/*
 * Declares the callbacks a screen receives: showLoading and hideLoading, plus onPhoneNumberSuccess
 * with a ResponsePhoneNumber or onPhoneNumberFailed with a message and ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;

import v2.BaseCallback;

public interface UserPhoneNumberView extends BaseCallback {

    @Override
    void hideLoading();

    void onPhoneNumberSuccess(ResponsePhoneNumber resultFromServer);

    void onPhoneNumberFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

}
