/*
 * Specifies what a screen handles for the NonEditableFields request: a success with
 * ResponseNonEditableFields, a failure with a message and ErrorObj, and BaseCallback's loading
 * calls.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNonEditableFields;

import v2.BaseCallback;

public interface NonEditableFieldsView extends BaseCallback {

    void onNonEditableFieldsSuccess(ResponseNonEditableFields response);

    void onNonEditableFieldsFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

    @Override
    void hideLoading();
}
