/*
 * Sends an SMS token request as a Retrofit call on MobileApiInterface and reports the outcome to
 * one listener. sendSmsToken builds the call and hands it to executeTask with this object as the
 * callback, so outcomes come back through onTaskSuccess or onTaskFailed and are relayed to the
 * listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexSendSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendSms;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BelneNexSendSmsTokenModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBelneNexSendSms> {

    /**
     * The success callback gets the whole Retrofit Response; the failure callback gets the error
     * text and ErrorObj.
     */
    public interface BelneNexSendSmsTokenListener {
        void onBelneNexSendSmsTokenSuccess(Response<ResponseBelneNexSendSms> response);

        void onBelneNexSendSmsTokenFailed(String error, ErrorObj errorObj);
    }

    /**
     * Must be non-null, because both callbacks dereference it without a check.
     */
    private BelneNexSendSmsTokenListener listener;

    public BelneNexSendSmsTokenModel(BelneNexSendSmsTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onBelneNexSendSmsTokenFailed(error, errorObj);
    }

    /**
     * The Call is dropped. Only the Response is passed on, so checking the status code and body is
     * left to the listener.
     */
    @Override
    public void onTaskSuccess(Call<ResponseBelneNexSendSms> call, Response<ResponseBelneNexSendSms> response) {
        listener.onBelneNexSendSmsTokenSuccess(response);
    }

    public void sendSmsToken(int taskId, boolean isSecure, HashMap<String, String> headers, RequestBelneNexSendSmsToken request) {
        // A new service is created on every call from the given headers and isSecure flag.
        Call<ResponseBelneNexSendSms> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).belneNexSendSmsToken(request);

        executeTask(taskId, call, this, ResponseBelneNexSendSms.class);
    }
}
