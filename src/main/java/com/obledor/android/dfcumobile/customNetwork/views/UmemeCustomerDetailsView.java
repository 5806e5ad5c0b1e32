/*
 * Declares what a Umeme customer-details screen is told: loading shown and hidden through
 * BaseCallback, and either a ResponseUmemeCustomerDetails or an error message with an ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemeCustomerDetails;

import v2.BaseCallback;

public interface UmemeCustomerDetailsView extends BaseCallback {
    @Override
    void hideLoading();

    void onUmemeCustomerDetailsSuccess(ResponseUmemeCustomerDetails response);
    void onUmemeCustomerDetailsFailed(String errorMsg, ErrorObj err);

    @Override
    void showLoading();
}
