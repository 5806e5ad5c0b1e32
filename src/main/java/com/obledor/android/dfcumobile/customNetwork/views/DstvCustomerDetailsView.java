/*
 * Declares what a DSTV customer-details screen handles: a ResponseDstvCustomerDetails on success,
 * a message and ErrorObj on failure, and the showLoading and hideLoading overrides from
 * BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvCustomerDetails;

import v2.BaseCallback;

public interface DstvCustomerDetailsView extends BaseCallback {

    @Override
    void hideLoading();

    void onDstvCustomerDetailsSuccess(ResponseDstvCustomerDetails data);

    void onDstvCustomerDetailsFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();
}
