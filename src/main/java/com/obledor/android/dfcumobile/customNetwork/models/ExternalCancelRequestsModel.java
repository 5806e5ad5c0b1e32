/*
 * Submits external cancel requests through MobileApiInterface and sends the outcome to a listener.
 * makeExternalCancelRequests builds the call and runs it through executeTask with itself as the
 * callback, so the inherited success and failure hooks relay results to the listener supplied at
 * construction.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExternalCancelRequests;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalCancelRequests;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ExternalCancelRequestsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseExternalCancelRequests> {

    /**
     * The success method takes the raw Response; the failure method takes the error text and
     * ErrorObj.
     */
    public interface ExternalCancelRequestsListener {
        void onExternalCancelRequestsSuccess(Response<ResponseExternalCancelRequests> response);

        void onExternalCancelRequestsFailed(String error, ErrorObj errorObj);

    }

    /**
     * Both task callbacks dereference this field directly, so it must be non-null.
     */
    private ExternalCancelRequestsListener listener;

    public ExternalCancelRequestsModel(ExternalCancelRequestsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onExternalCancelRequestsFailed(error, errorObj);
    }

    /**
     * The Call argument is discarded, and only the Response is passed along, unchecked.
     */
    @Override
    public void onTaskSuccess(Call<ResponseExternalCancelRequests> call, Response<ResponseExternalCancelRequests> response) {
        listener.onExternalCancelRequestsSuccess(response);
    }


    public void makeExternalCancelRequests(int taskId, boolean isSecure, HashMap<String, String> headers, RequestExternalCancelRequests request) {
        // createCustomService builds a new service from the headers map and isSecure flag each
        // time this method runs.
        Call<ResponseExternalCancelRequests> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).makeExternalCancelRequests(request);

        executeTask(taskId, call, this, ResponseExternalCancelRequests.class);
    }
}
