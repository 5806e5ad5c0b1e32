/*
 * Submits an NWSC payment and reports back to the listener given at construction. makeNwscPayment
 * creates the call through getNwscPayment on a service built from the caller's header map and
 * secureConnection flag. It then starts the call with executeTask, naming this object as the
 * callback, whose two methods forward failure or success.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNwscPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class NwscPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseNwscPayment> {
    private NwscPaymentListener listener;

    public NwscPaymentModel(NwscPaymentListener listener) {
        this.listener = listener;
    }

    public void makeNwscPayment(int requestId, boolean secureConnection, HashMap<String, String> header, RequestNwscPayment requestNwscPayment) {
        // Headers and the connection flag come from the caller on each call, so separate payments
        // can use different headers.
        Call<ResponseNwscPayment> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getNwscPayment(requestNwscPayment);
        executeTask(requestId, call, this, ResponseNwscPayment.class);
    }

    /**
     * The error message and ErrorObj reach the listener exactly as received.
     */
    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onNwscPaymentFailed(errorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseNwscPayment> successfulCall, Response<ResponseNwscPayment> success) {
        listener.onNwscPaymentSuccess(success);
    }

    public interface NwscPaymentListener {
        void onNwscPaymentFailed(String errorMessage, ErrorObj errorObj);

        void onNwscPaymentSuccess(Response<ResponseNwscPayment> success);
    }
}
