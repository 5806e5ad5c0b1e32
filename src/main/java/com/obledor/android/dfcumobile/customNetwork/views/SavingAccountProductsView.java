/*
 * Callbacks for a screen that only needs saving-account products. The method signatures match
 * those in SavingAccountOpeningView, so one implementation can serve both.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;

import v2.BaseCallback;

public interface SavingAccountProductsView extends BaseCallback {

    @Override
    void hideLoading();

    void onSavingAccountProductsSuccess(ResponseSavingAccountProducts output);

    void onSavingAccountProductsFailed(String tag, ErrorObj errorObj);

    @Override
    void showLoading();

}
