/*
 * Declares the callbacks a screen receives: showLoading and hideLoading, plus onUraDetailsSuccess
 * with a ResponseUraDetails or onUraDetailsFailed with a message and ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraDetails;

import v2.BaseCallback;

public interface UraDetailsView extends BaseCallback {

    @Override
    void hideLoading();

    void onUraDetailsSuccess(ResponseUraDetails resultFromServer);

    void onUraDetailsFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

}
