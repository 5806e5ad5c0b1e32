/*
 * Asks the custom mobile API for a fresh authenticator registration code and passes the result to
 * a listener. The refresh returns the same response type as the first registration code, so
 * screens can handle both alike. makeTFRefreshRegisterCode builds the Retrofit call from the
 * headers and path flag. It then gives the call to executeTask with this object as callback, and
 * the two overrides relay failure or success to the listener unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorRefreshRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks for a new registration code for the authenticator app, in the given language.
 */
public class JaldeNorRefreshRegisterCodeModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseJaldeNorRegisterCode> {

    /**
     * The only state, set at construction; both callbacks depend on it being non-null when a
     * result arrives.
     */
    private JaldeNorRefreshRegisterCodeListener listener;

    public JaldeNorRefreshRegisterCodeModel(JaldeNorRefreshRegisterCodeListener listener) {
        this.listener = listener;
    }

    public void makeTFRefreshRegisterCode(int taskId, boolean customServiceMainPath, HashMap<String, String> headers, RequestJaldeNorRefreshRegisterCode request) {
        // A service is built per call from the given headers and path flag, so nothing carries
        // over between requests.
        Call<ResponseJaldeNorRegisterCode> call = NetworkService.createCustomService(headers, customServiceMainPath, MobileApiInterface.class).jaldeNorRefreshRegisterCode(request);
        executeTask(taskId, call, this, ResponseJaldeNorRegisterCode.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onJaldeNorRefreshRegisterCodeFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseJaldeNorRegisterCode> call, Response<ResponseJaldeNorRegisterCode> response) {
        listener.onJaldeNorRefreshRegisterCodeSuccess(response);
    }

    public interface JaldeNorRefreshRegisterCodeListener {
        void onJaldeNorRefreshRegisterCodeFailed(String message, ErrorObj errorObj);

        void onJaldeNorRefreshRegisterCodeSuccess(Response<ResponseJaldeNorRegisterCode> response);
    }
}
