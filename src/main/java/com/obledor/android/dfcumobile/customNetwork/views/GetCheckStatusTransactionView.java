/*
 * Declares the transaction status check callbacks, a success with
 * ResponseGetCheckStatusTransaction and a failure with a message and ErrorObj, plus the
 * BaseCallback loading toggles.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckStatusTransaction;

import v2.BaseCallback;

public interface GetCheckStatusTransactionView extends BaseCallback {
    @Override
    void hideLoading();

    void onGetCheckStatusTransactionSuccess(ResponseGetCheckStatusTransaction response);

    void onGetCheckStatusTransactionFailed(String message, ErrorObj error);

    @Override
    void showLoading();
}
