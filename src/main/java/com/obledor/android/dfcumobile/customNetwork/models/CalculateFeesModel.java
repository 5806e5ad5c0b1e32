/*
 * Asks the server to calculate fees for a request and passes the result to a
 * CalculateFeesListener. getCalculateFees creates the service, obtains the Call and gives it to
 * the inherited executeTask with this model as callback. The two overrides below forward the
 * failure or success to the listener unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCalculateFees;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCalculateFees;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CalculateFeesModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCalculateFees> {
    /**
     * Set only by the constructor and used without a null check, so a null listener fails as soon
     * as either callback runs.
     */
    private CalculateFeesListener listener;

    public CalculateFeesModel(CalculateFeesListener listener) {
        this.listener = listener;
    }

    /**
     * requestId is passed unchanged to executeTask, alongside the response class used for parsing.
     */
    public void getCalculateFees(int requestId, boolean encrypt, HashMap<String, String> headers, RequestCalculateFees request) {
        Call<ResponseCalculateFees> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .getCalculateFees(request);
        executeTask(requestId, call, this, ResponseCalculateFees.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onCalculateFeesFailed(message, errorObj);
    }

    /**
     * The Call parameter is ignored, and the raw Retrofit Response goes to the listener as is.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCalculateFees> call, Response<ResponseCalculateFees> response) {
        listener.onCalculateFeesSuccess(response);

    }

    public interface CalculateFeesListener {
        void onCalculateFeesFailed(String message, ErrorObj errorObj);

        void onCalculateFeesSuccess(Response<ResponseCalculateFees> response);
    }
}
