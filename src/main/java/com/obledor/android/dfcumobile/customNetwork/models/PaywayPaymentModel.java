/*
 * Submits a Payway payment and forwards the result to a replaceable listener. makePaywayPayment
 * builds the call on the custom MobileApiInterface service using the caller's headers and
 * connection flag, then starts it through executeTask with this object as callback. onTaskFailed
 * and onTaskSuccess then call whichever listener is set at that moment.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestPaywayPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PaywayPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponsePaywayPayment> {
    private PaywayPaymentListener listener;

    public PaywayPaymentModel(PaywayPaymentListener listener) {
        this.listener = listener;
    }

    public PaywayPaymentListener getListener() {
        return listener;
    }

    /**
     * The callbacks read this field when they run, so a listener swapped in before a request
     * finishes receives that request's result. The value must not be null at that point, since the
     * callbacks do not check it.
     */
    public void setListener(PaywayPaymentListener listener) {
        this.listener = listener;
    }

    public void makePaywayPayment(int requestId, boolean secureConnection, HashMap<String, String> header, RequestPaywayPayment requestPaywayPayment) {
        Call<ResponsePaywayPayment> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).makePaywayPayment(requestPaywayPayment);
        executeTask(requestId, call, this, ResponsePaywayPayment.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onPaywayPaymentFailed(errorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponsePaywayPayment> successfulCall, Response<ResponsePaywayPayment> success) {
        listener.onPaywayPaymentSuccess(success);
    }

    public interface PaywayPaymentListener {
        void onPaywayPaymentFailed(String errorMessage, ErrorObj errorObj);

        void onPaywayPaymentSuccess(Response<ResponsePaywayPayment> success);
    }
}
