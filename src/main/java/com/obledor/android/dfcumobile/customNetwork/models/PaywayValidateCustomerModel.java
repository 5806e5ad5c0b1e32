/*
 * Asks the Payway service to validate a customer and reports the answer to the listener given at
 * construction. getPaywayValidateCustomer wraps the caller's request in a
 * getPaywayServiceValidateCustomer call on the custom MobileApiInterface service and starts it
 * with executeTask. onTaskFailed and onTaskSuccess pass the outcome straight through.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestPaywayValidateCustomer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PaywayValidateCustomerModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponsePaywayValidateCustomer> {

    private PaywayValidateCustomersListener listener;

    public PaywayValidateCustomerModel(PaywayValidateCustomersListener listener) {
        this.listener = listener;
    }

    public void getPaywayValidateCustomer(int requestId, boolean secureConnection, HashMap<String, String> header, RequestPaywayValidateCustomer requestPaywayValidateCustomer) {
        // Nothing in the request is checked or altered here; the request object goes to the API
        // call exactly as the caller built it.
        Call<ResponsePaywayValidateCustomer> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getPaywayServiceValidateCustomer(requestPaywayValidateCustomer);
        executeTask(requestId, call, this, ResponsePaywayValidateCustomer.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onPaywayValidateCustomerFailed(errorMessage,errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponsePaywayValidateCustomer> successfulCall, Response<ResponsePaywayValidateCustomer> success) {
        listener.onPaywayValidateCustomerSuccess(success);
    }

    public interface PaywayValidateCustomersListener {
        void onPaywayValidateCustomerFailed(String errorMessage, ErrorObj errorObj);

        void onPaywayValidateCustomerSuccess(Response<ResponsePaywayValidateCustomer> success);
    }
}
