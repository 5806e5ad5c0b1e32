/*
 * Callbacks a presenter uses to drive an NSSF transaction screen: loading indicator on and off,
 * then either the response object or an error key with its ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfTransaction;

import v2.BaseCallback;

public interface NssfTransactionView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onNssfTransactionSuccess(ResponseNssfTransaction response);

    void onNssfTransactionFailed(String errorKey, ErrorObj error);
}
