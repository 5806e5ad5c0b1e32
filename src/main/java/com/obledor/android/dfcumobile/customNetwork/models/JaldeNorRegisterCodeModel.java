/*
 * Requests an authenticator registration code from the custom mobile API and hands the result to a
 * listener. The body is a RequestEmpty, so the headers carry everything the server needs.
 * makeTFRegisterCode builds the Retrofit call and passes it to the inherited executeTask, with
 * this object as the callback. onTaskFailed and onTaskSuccess then forward the message and error,
 * or the raw response, to the listener set in the constructor.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for a code that registers this device in the authenticator app (the headers carry the credentials when the subscription needs them).
 */
public class JaldeNorRegisterCodeModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseJaldeNorRegisterCode> {

    /**
     * Held for the model's lifetime and used by both callbacks; it must be non-null before a
     * result arrives.
     */
    private JaldeNorRegisterCodeListener listener;

    public JaldeNorRegisterCodeModel(JaldeNorRegisterCodeListener listener) {
        this.listener = listener;
    }

    public void makeTFRegisterCode(int taskId, boolean customServiceMainPath, HashMap<String, String> headers, RequestEmpty request) {
        // The service is created for this call from these headers and this path flag, so each
        // request uses only its own settings.
        Call<ResponseJaldeNorRegisterCode> call = NetworkService.createCustomService(headers, customServiceMainPath, MobileApiInterface.class).jaldeNorRegisterCode(request);
        executeTask(taskId, call, this, ResponseJaldeNorRegisterCode.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onJaldeNorRegisterCodeFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseJaldeNorRegisterCode> call, Response<ResponseJaldeNorRegisterCode> response) {
        listener.onJaldeNorRegisterCodeSuccess(response);
    }

    public interface JaldeNorRegisterCodeListener {
        void onJaldeNorRegisterCodeFailed(String message, ErrorObj errorObj);

        void onJaldeNorRegisterCodeSuccess(Response<ResponseJaldeNorRegisterCode> response);
    }
}
