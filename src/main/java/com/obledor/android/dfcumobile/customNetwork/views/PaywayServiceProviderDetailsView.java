/*
 * Declares the callbacks a screen implements to receive service-provider-details results: the
 * loading pair from BaseCallback, a success taking the response, and a failure taking a tag and
 * ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails;

import v2.BaseCallback;

public interface PaywayServiceProviderDetailsView extends BaseCallback {

    @Override
    void hideLoading();

    void onPaywayServiceProviderDetailsFailed(String tag, ErrorObj errorObj);

    void onPaywayServiceProviderDetailsSuccess(ResponsePaywayServiceProviderDetails output);

    @Override
    void showLoading();

}
