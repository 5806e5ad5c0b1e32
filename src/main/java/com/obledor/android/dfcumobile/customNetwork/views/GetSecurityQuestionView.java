/*
 * Callback contract for loading security-question items: BaseCallback's loading show and hide, a
 * success callback with a ResponseDescriptionValue, and a failure callback with a message and an
 * error object.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDescriptionValue;

import v2.BaseCallback;

public interface GetSecurityQuestionView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onGenericItemSuccess(ResponseDescriptionValue response);

    void onGenericItemFailed(String errorMessage, ErrorObj errorObj);

}
