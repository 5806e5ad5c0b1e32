/*
 * Declares the callbacks for loading DSTV products: a ResponseDstvGetProducts on success, a
 * message with ErrorObj on failure, and the loading toggles from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvGetProducts;

import v2.BaseCallback;

public interface DstvGetProductsView extends BaseCallback {

    @Override
    void hideLoading();

    void onDstvGetProductsSuccess(ResponseDstvGetProducts data);

    void onDstvGetProductsFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();
}
