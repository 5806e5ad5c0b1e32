/*
 * Loads the list of phone codes and the default code for a PhoneCodesMvpView. loadPhoneCodes
 * reports a null input straight to onPhoneCodesFailed; otherwise it records the component tag,
 * shows loading and starts a PhoneCodesRequest with no extra headers. Results return through
 * onPhoneCodesResponse, which repacks the body into a PhoneCodesOutput, or through
 * onPhoneCodesError. Both callbacks hide loading only when no tasks remain pending for the tag set
 * by the latest load.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponsePhoneCodes;

import moxy.InjectViewState;

import app.onboarding.PhoneCodesOutput;

import retrofit2.Response;

import v4.PhoneCodesMvpView;

import w.PhoneCodesRequest;

@InjectViewState
public class PhoneCodesPresenter extends BasePresenter<PhoneCodesMvpView> implements PhoneCodesRequest.PhoneCodesListener {

    /**
     * Set by loadPhoneCodes and read by both callbacks to decide whether the loading indicator may
     * be hidden.
     */
    private Integer componentTag;

    @Override
    public void onPhoneCodesError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onPhoneCodesFailed(errorMsg, errorObj);
    }

    public void loadPhoneCodes(BaseInput baseInput) {
        if(baseInput == null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
            getViewState().onPhoneCodesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
            return;
        }
        componentTag = baseInput.getComponentTag();
        PhoneCodesRequest phoneCodesRequest = new PhoneCodesRequest(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        phoneCodesRequest.getPhoneCodes(false, null,baseInput);
    }

    @Override
    public void onPhoneCodesResponse(Response<ResponsePhoneCodes> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null body yields a null output, which is still delivered as success. Otherwise the
        // output joins error, status and headers from the body with the phone codes, default code
        // and extended properties from the result.
        PhoneCodesOutput phoneCodesOutput = null;
        if (response.body() != null){
            phoneCodesOutput = new PhoneCodesOutput(
                    response.body().getError(),response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getPhoneCodes(),
                    response.body().getResult().getDefaultPhoneCode());
        }
        getViewState().onPhoneCodesSuccess(phoneCodesOutput);
    }
}
