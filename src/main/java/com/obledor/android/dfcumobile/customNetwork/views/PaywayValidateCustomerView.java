/*
 * Callbacks a screen implements for customer validation: the loading pair, a success taking the
 * response, and a failure taking a tag and ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer;

import v2.BaseCallback;

public interface PaywayValidateCustomerView extends BaseCallback {

    @Override
    void hideLoading();

    void onPaywayValidateCustomerFailed(String tag, ErrorObj errorObj);

    void onPaywayValidateCustomerSuccess(ResponsePaywayValidateCustomer output);

    @Override
    void showLoading();

}
