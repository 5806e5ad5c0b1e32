/*
 * Submits a Dstv payment request through MobileApiInterface and sends the outcome to one listener.
 * makeDstvPayment builds the call and gives it to executeTask with this object as the callback, so
 * the inherited success and failure hooks pass the result on unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DstvPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDstvPayment> {

    /**
     * On success the implementer receives the whole Response, and on failure the error text and
     * ErrorObj.
     */
    public interface DstvPaymentListener {
        void onDstvPaymentSuccess(Response<ResponseDstvPayment> response);

        void onDstvPaymentFailed(String error, ErrorObj errorObj);

    }

    /**
     * It is not null-checked. Both task callbacks read it directly.
     */
    private DstvPaymentListener listener;

    public DstvPaymentModel(DstvPaymentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onDstvPaymentFailed(error, errorObj);
    }

    /**
     * The Response goes to the listener without any status or body check.
     */
    @Override
    public void onTaskSuccess(Call<ResponseDstvPayment> call, Response<ResponseDstvPayment> response) {
        listener.onDstvPaymentSuccess(response);
    }


    public void makeDstvPayment(int taskId, boolean isSecure, HashMap<String, String> headers, RequestDstvPayment request) {
        // Each payment call uses a new service built from the given headers and isSecure flag.
        Call<ResponseDstvPayment> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).makeDstvPayment(request);

        executeTask(taskId, call, this, ResponseDstvPayment.class);
    }
}
