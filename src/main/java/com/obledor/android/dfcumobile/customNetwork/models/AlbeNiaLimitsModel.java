/*
 * Requests loan limits for a RequestAlbeNiaLimits through a MobileApiInterface service obtained
 * from NetworkService.createCustomService. The resulting Call goes to executeTask together with
 * this object, whose onTaskFailed and onTaskSuccess pass their results straight to
 * AlbeNiaLimitsListener. No state besides that listener is kept between calls.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaLimits;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaLimits;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads loan limits and adapts the executeTask callbacks to AlbeNiaLimitsListener.
 */
public class AlbeNiaLimitsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseAlbeNiaLimits> {

    /**
     * Only the constructor assigns this, and both callbacks dereference it without a null check.
     */
    private AlbeNiaLimitsListener listener;

    public AlbeNiaLimitsModel(AlbeNiaLimitsListener albeNiaLimitsListener) {
        this.listener = albeNiaLimitsListener;
    }

    public void getAlbeNiaLimits(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestAlbeNiaLimits request) {
        // The service and the call are obtained on each invocation, using exactly the headers and
        // path flag given here.
        Call<ResponseAlbeNiaLimits> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getAlbeNiaLimits(request);
        executeTask(taskId, call, this, ResponseAlbeNiaLimits.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // Both failure arguments are relayed as received; this class does no logging, retry or
        // translation of errors.
        listener.onAlbeNiaLimitsFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAlbeNiaLimits> call, Response<ResponseAlbeNiaLimits> response) {
        listener.onAlbeNiaLimitsSuccess(response);
    }

    public interface AlbeNiaLimitsListener {
        void onAlbeNiaLimitsFailed(String message, ErrorObj errorObj);

        void onAlbeNiaLimitsSuccess(Response<ResponseAlbeNiaLimits> response);
    }

}
