/*
 * Looks up a phone number through the custom MobileApiInterface service and reports the result to
 * the listener given at construction. getPhoneNumber builds the call and starts it with
 * executeTask, using this object as callback, and the TaskCallback methods forward the failure or
 * the Response.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneNumberModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponsePhoneNumber>{

    private PhoneNumberListener listener;

    public PhoneNumberModel(PhoneNumberListener listener) {
        this.listener = listener;
    }

    public void getPhoneNumber(int requestId, boolean secureConnection, HashMap<String, String> header, String phoneNumber) {
        // Unlike models that take a request object, this one creates its own RequestEmpty body;
        // the phone number travels as a separate second argument to getPhoneNumber.
        RequestEmpty phoneNumberRequest = new RequestEmpty();
        Call<ResponsePhoneNumber> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getPhoneNumber(phoneNumberRequest, phoneNumber);
        // requestId and the response class pass straight to executeTask; this model stores
        // neither.
        executeTask(requestId, call, this, ResponsePhoneNumber.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onPhoneNumberFailed(errorMessage,errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponsePhoneNumber> successfulCall, Response<ResponsePhoneNumber> success) {
        listener.onPhoneNumberSuccess(success);
    }

    public interface PhoneNumberListener {
        void onPhoneNumberFailed(String errorMessage, ErrorObj errorObj);

        void onPhoneNumberSuccess(Response<ResponsePhoneNumber> success);
    }
}
