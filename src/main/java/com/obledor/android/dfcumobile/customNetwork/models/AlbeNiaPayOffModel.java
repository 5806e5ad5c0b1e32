/*
 * Turns a RequestAlbeNiaPayOff into a makeAlbeNiaPayOff call on a MobileApiInterface service
 * requested for the given headers and path flag. The call is started through the inherited
 * executeTask, with this object named as the callback. The two overridden TaskCallback methods are
 * the only way results leave the class, and each hands its arguments to the listener stored by the
 * constructor. Calling makeAlbeNiaPayOff twice builds two Call objects that report to the same
 * listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaPayOff;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaPayOff;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a loan pay-off request and relays the outcome to a AlbeNiaPayOffListener.
 */
public class AlbeNiaPayOffModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseAlbeNiaPayOff> {

    private AlbeNiaPayOffListener listener;

    public AlbeNiaPayOffModel(AlbeNiaPayOffListener albeNiaPayOffListener) {
        this.listener = albeNiaPayOffListener;
    }

    /**
     * The request goes to the interface method exactly as given, so any checks on its fields must
     * happen before this point.
     */
    public void makeAlbeNiaPayOff(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestAlbeNiaPayOff request) {
        Call<ResponseAlbeNiaPayOff> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).makeAlbeNiaPayOff(request);
        executeTask(taskId, call, this, ResponseAlbeNiaPayOff.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onAlbeNiaPayOffFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAlbeNiaPayOff> call, Response<ResponseAlbeNiaPayOff> response) {
        // The Call argument is dropped; only the Response reaches the listener.
        listener.onAlbeNiaPayOffSuccess(response);
    }

    public interface AlbeNiaPayOffListener {
        void onAlbeNiaPayOffFailed(String message, ErrorObj errorObj);

        void onAlbeNiaPayOffSuccess(Response<ResponseAlbeNiaPayOff> response);
    }
}
