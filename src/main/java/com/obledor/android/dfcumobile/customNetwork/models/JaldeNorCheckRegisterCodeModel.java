/*
 * Sends the register-code check through the custom mobile API and reports the outcome to a
 * listener. makeTFRCheckRegisterCode builds a Retrofit call from the headers and the main-path
 * flag. It then hands the call to the inherited executeTask with this object as the callback, so
 * the base class reports back through onTaskSuccess or onTaskFailed. Each of those forwards
 * straight to the listener given at construction, which is the model's only state.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorCheckCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckRegisterCode;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks whether the authenticator app has used the registration code.
 */
public class JaldeNorCheckRegisterCodeModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseJaldeNorCheckRegisterCode> {

    /**
     * Set once in the constructor and read by both callbacks; a null listener fails only when a
     * result arrives.
     */
    private JaldeNorCheckRegisterCodeListener listener;

    public JaldeNorCheckRegisterCodeModel(JaldeNorCheckRegisterCodeListener listener) {
        this.listener = listener;
    }

    public void makeTFRCheckRegisterCode(int taskId, boolean customServiceMainPath, HashMap<String, String> headers, RequestJaldeNorCheckCode request) {
        // A service is created for each call, so these headers and this path flag apply to this
        // request only.
        Call<ResponseJaldeNorCheckRegisterCode> call = NetworkService.createCustomService(headers, customServiceMainPath, MobileApiInterface.class).jaldeNorCheckRegisterCode(request);
        executeTask(taskId, call, this, ResponseJaldeNorCheckRegisterCode.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onJaldeNorCheckRegisterCodeFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseJaldeNorCheckRegisterCode> call, Response<ResponseJaldeNorCheckRegisterCode> response) {
        listener.onJaldeNorCheckRegisterCodeSuccess(response);
    }

    public interface JaldeNorCheckRegisterCodeListener {
        void onJaldeNorCheckRegisterCodeFailed(String message, ErrorObj errorObj);

        void onJaldeNorCheckRegisterCodeSuccess(Response<ResponseJaldeNorCheckRegisterCode> response);
    }
}
