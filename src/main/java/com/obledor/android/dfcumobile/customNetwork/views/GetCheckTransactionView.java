/*
 * Callback contract for a check-transaction request: loading show and hide redeclared from
 * BaseCallback, one success path carrying the response and one failure path carrying a message and
 * an error object.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckTransaction;

import v2.BaseCallback;

public interface GetCheckTransactionView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onGetCheckTransactionSuccess(ResponseGetCheckTransaction responseGetCheckTransaction);

    void onGetCheckTransactionFailed(String errorMessage, ErrorObj errorObj);

}
