/*
 * Sends a RequestIxroTra through MobileApiInterface.makeIxroTra and reports the outcome to an
 * IxroTraListener. The service comes from NetworkService.createCustomService with the caller's
 * headers and path flag. The call is run by the inherited executeTask with this object as
 * callback, and its onTaskFailed and onTaskSuccess forward directly to the listener set in the
 * constructor.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestIxroTra;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseIxroTra;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class IxroTraModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseIxroTra> {

    private IxroTraListener listener;

    public IxroTraModel(IxroTraListener ixroTraListener) {
        this.listener = ixroTraListener;
    }

    public void makeIxroTra(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestIxroTra request) {
        Call<ResponseIxroTra> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).makeIxroTra(request);
        // Passing this as the callback ties the result to the two overrides below, and
        // ResponseIxroTra.class names the expected body type.
        executeTask(taskId, call,this, ResponseIxroTra.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onIxroTraFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseIxroTra> call, Response<ResponseIxroTra> response) {
        // The listener receives the Response object itself and must read its body.
        listener.onIxroTraSuccess(response);
    }

    /**
     * Callers implement both methods; the model invokes one of them per outcome delivered by
     * executeTask.
     */
    public interface IxroTraListener {
        void onIxroTraFailed(String message, ErrorObj errorObj);
        void onIxroTraSuccess(Response<ResponseIxroTra> response);
    }

}
