/*
 * Retrieves configuration data from the mobile API for a given request and hands the result to a
 * listener. getDfcuConfigurations takes a task id, headers, a secure flag and the request, builds
 * the Retrofit call, and passes it to the inherited executeTask with this model as the callback.
 * Completion arrives through onTaskSuccess or onTaskFailed, and each forwards straight to the
 * matching method of the listener supplied at construction.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetDfcuConfigurations;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDfcuConfigurations;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GetDfcuConfigurationsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGetDfcuConfigurations> {
    /**
     * Assigned once in the constructor and used by both callbacks with no null check.
     */
    private GetDfcuConfigurationsListener listener;

    /**
     * The success method receives the whole Retrofit Response rather than parsed configuration
     * values, so reading the values is up to the implementer.
     */
    public interface GetDfcuConfigurationsListener {
        void onGetDfcuConfigurationsSuccess(Response<ResponseGetDfcuConfigurations> response);

        void onGetDfcuConfigurationsFailed(String message, ErrorObj obj);
    }

    public GetDfcuConfigurationsModel(GetDfcuConfigurationsListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b>Make Get configurations
     */
    public void getDfcuConfigurations(int taskId, boolean isSecure, HashMap<String, String> headers,
                                      RequestGetDfcuConfigurations requestGetDfcuConfigurations) {
        // headers and isSecure are passed to createCustomService for this request alone; the
        // request object itself is passed through untouched.
        Call<ResponseGetDfcuConfigurations> call = NetworkService
                .createCustomService(headers, isSecure, MobileApiInterface.class)
                .getDfcuConfigurations(requestGetDfcuConfigurations);
        // Starts the task; this method returns nothing, and its result only arrives later through
        // the callbacks.
        executeTask(taskId, call, this, ResponseGetDfcuConfigurations.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseGetDfcuConfigurations> call,
                              Response<ResponseGetDfcuConfigurations> response) {
        // No configuration values are read or stored here; the response goes straight to the
        // listener.
        listener.onGetDfcuConfigurationsSuccess(response);
    }


    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // The message and ErrorObj are passed through without change.
        listener.onGetDfcuConfigurationsFailed(errMessage, errObject);
    }
}
