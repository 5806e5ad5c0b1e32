/*
 * Submits an NSSF payment request and reports back to an NssfPaymentListener. makeNssfPayment
 * calls the interface method getNssfPayment on a service from NetworkService.createCustomService.
 * The resulting Call is started by the inherited executeTask with this object as the callback.
 * Each override then forwards its result unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNssfPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class NssfPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseNssfPayment> {

    /**
     * Written only in the constructor and read by both callbacks.
     */
    private NssfPaymentListener listener;

    public NssfPaymentModel(NssfPaymentListener nssfPaymentListener) {
        this.listener = nssfPaymentListener;
    }

    public void makeNssfPayment(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestNssfPayment request) {
        // The interface method name differs from this method's name, so endpoint lookups should
        // use getNssfPayment.
        Call<ResponseNssfPayment> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getNssfPayment(request);
        executeTask(taskId, call, this, ResponseNssfPayment.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // Message and ErrorObj are relayed as received, with no retry or mapping.
        listener.onNssfPaymentFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseNssfPayment> call, Response<ResponseNssfPayment> response) {
        listener.onNssfPaymentSuccess(response);
    }

    public interface NssfPaymentListener {
        void onNssfPaymentFailed(String message, ErrorObj errorObj);

        void onNssfPaymentSuccess(Response<ResponseNssfPayment> response);
    }

}
