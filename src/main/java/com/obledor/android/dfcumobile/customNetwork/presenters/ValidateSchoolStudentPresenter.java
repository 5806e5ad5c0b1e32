/*
 * Validates a school student through ValidateSchoolStudentModel and reports the result to the
 * view. getValidateSchoolStudent records the input's component tag, shows loading unless
 * existPendingTasks reports work for it, and sends a RequestValidateSchoolStudent built from the
 * input with no extra headers. The overridden callbacks hide loading under the same check, then
 * forward either the failure message and error or the response body. componentTag is the state
 * these callbacks share with the request method.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.ValidateSchoolStudentInput;
import com.obledor.android.dfcumobile.customNetwork.models.ValidateSchoolStudentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateSchoolStudent;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateSchoolStudent;
import com.obledor.android.dfcumobile.customNetwork.views.ValidateSchoolStudentView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ValidateSchoolStudentPresenter extends BasePresenter<ValidateSchoolStudentView> implements ValidateSchoolStudentModel.ValidateSchoolStudentListener {


    public static final int TRANSACTION_ID = 1000020;

    private static final String TAG = "ValidateSchoolStudentPresenter";

    private Integer componentTag;
    /**
     * Replaced on every call, so this field keeps only the model built for the latest request.
     */
    private ValidateSchoolStudentModel validateSchoolStudentModel;

    public ValidateSchoolStudentPresenter() {
    }

    public void getValidateSchoolStudent(ValidateSchoolStudentInput validateSchoolStudentInput) {
        validateSchoolStudentModel = new ValidateSchoolStudentModel(this);
        componentTag = validateSchoolStudentInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        validateSchoolStudentModel.getValidateSchoolStudent(componentTag, false, null, new RequestValidateSchoolStudent(validateSchoolStudentInput));
    }

    @Override
    public void onValidateSchoolStudentFailed(String msg, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateSchoolStudentFailed(msg, error);
    }

    @Override
    public void onValidateSchoolStudentSuccess(Response<ResponseValidateSchoolStudent> successObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // When no Response arrives, the view still gets onValidateSchoolStudentSuccess, with null,
        // and decides how to treat the missing body.
        if (successObj != null)
            getViewState().onValidateSchoolStudentSuccess(successObj.body());
        else
            getViewState().onValidateSchoolStudentSuccess(null);
    }
}
