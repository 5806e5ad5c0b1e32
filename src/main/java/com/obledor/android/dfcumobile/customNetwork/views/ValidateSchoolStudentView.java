/*
 * Declares the callbacks a screen receives: showLoading and hideLoading, plus
 * onValidateSchoolStudentSuccess with a ResponseValidateSchoolStudent or
 * onValidateSchoolStudentFailed with a message and ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateSchoolStudent;

import v2.BaseCallback;

public interface ValidateSchoolStudentView extends BaseCallback {

    @Override
    void hideLoading();

    void onValidateSchoolStudentSuccess(ResponseValidateSchoolStudent resultFromServer);

    void onValidateSchoolStudentFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();

}
