/*
 * Declares the beneficiary bank lookup callbacks, one success with ResponseGetBenificiaryBank and
 * one failure with a message and ErrorObj, plus the BaseCallback loading toggles.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetBenificiaryBank;

import v2.BaseCallback;

public interface GetBenificiaryBankView extends BaseCallback {
    @Override
    void hideLoading();

    void onGetBenificiaryBankSuccess(ResponseGetBenificiaryBank response);

    void onGetBenificiaryBankFailed(String message, ErrorObj error);

    @Override
    void showLoading();
}
