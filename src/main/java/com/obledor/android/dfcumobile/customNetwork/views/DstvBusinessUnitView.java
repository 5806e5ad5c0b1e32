/*
 * Declares the callbacks for the DSTV business-unit lookup: a ResponseDstvBusinessUnit on success,
 * a message with ErrorObj on failure, and the BaseCallback loading toggles.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvBusinessUnit;

import v2.BaseCallback;

public interface DstvBusinessUnitView extends BaseCallback {

    @Override
    void hideLoading();

    void onDstvBusinessUnitSuccess(ResponseDstvBusinessUnit data);

    void onDstvBusinessUnitFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();
}
