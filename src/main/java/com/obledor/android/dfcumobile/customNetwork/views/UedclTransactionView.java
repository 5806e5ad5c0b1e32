/*
 * Declares the callbacks for a Uedcl transaction request: loading shown and hidden via
 * BaseCallback, then either a ResponseUedclTransaction on success or a message with an ErrorObj on
 * failure.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclTransaction;

import v2.BaseCallback;

public interface UedclTransactionView extends BaseCallback {
    @Override
    void hideLoading();

    void onUedclTransactionSuccess(ResponseUedclTransaction response);
    void onUedclTransactionFailed(String errorMsg, ErrorObj err);

    @Override
    void showLoading();
}
