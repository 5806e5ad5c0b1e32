/*
 * Submits a RequestAlbeNiaRequest through MobileApiInterface.makeAlbeNiaRequest on a service built
 * by NetworkService.createCustomService. Execution is delegated to the inherited executeTask,
 * which receives this object as its TaskCallback. The overridden callbacks then relay failure or
 * success to the single listener held in a field.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaRequest;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaRequest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Submits a new loan request through makeAlbeNiaRequest and hands the result to
 * AlbeNiaRequestListener.
 */
public class AlbeNiaRequestModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseAlbeNiaRequest> {

    /**
     * The one piece of state; it is written once in the constructor and shared by both callbacks.
     */
    private AlbeNiaRequestListener listener;

    public AlbeNiaRequestModel(AlbeNiaRequestListener albeNiaRequestListener) {
        this.listener = albeNiaRequestListener;
    }

    /**
     * Holds nothing between calls: each invocation builds its own Call from the arguments and
     * passes taskId through untouched.
     */
    public void makeAlbeNiaRequest(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestAlbeNiaRequest request) {
        Call<ResponseAlbeNiaRequest> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).makeAlbeNiaRequest(request);
        executeTask(taskId, call, this, ResponseAlbeNiaRequest.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // Forwards the message and ErrorObj unchanged, with no fallback if either is null.
        listener.onAlbeNiaRequestFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAlbeNiaRequest> call, Response<ResponseAlbeNiaRequest> response) {
        // The Call parameter is ignored here; only the Response is passed on.
        listener.onAlbeNiaRequestSuccess(response);
    }

    public interface AlbeNiaRequestListener {
        void onAlbeNiaRequestFailed(String message, ErrorObj errorObj);

        void onAlbeNiaRequestSuccess(Response<ResponseAlbeNiaRequest> response);
    }
}
