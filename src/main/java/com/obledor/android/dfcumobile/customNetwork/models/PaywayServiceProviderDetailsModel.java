/*
 * Fetches Payway service provider details for the listener given at construction.
 * getPaywayServiceProviderDetails sends a caller-supplied RequestEmpty through the
 * getPaywayServiceProvideDetails call of the custom MobileApiInterface service, built with the
 * caller's headers and connection flag. It runs the call with executeTask, and the two
 * TaskCallback methods relay the outcome unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PaywayServiceProviderDetailsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponsePaywayServiceProviderDetails> {

    /**
     * Fixed at construction, with no setter, and dereferenced by both callbacks without a check,
     * so it must be non-null.
     */
    private PaywayServiceProviderDetailsListener listener;

    public PaywayServiceProviderDetailsModel(PaywayServiceProviderDetailsListener listener) {
        this.listener = listener;
    }

    public void getPaywayServiceProviderDetails(int requestId, boolean secureConnection, HashMap<String, String> header, RequestEmpty requestEmpty) {
        Call<ResponsePaywayServiceProviderDetails> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getPaywayServiceProvideDetails(requestEmpty);
        // This object is the callback, so one instance reports every request it starts to the same
        // listener; requestId is passed through untouched.
        executeTask(requestId, call, this, ResponsePaywayServiceProviderDetails.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onPaywayServiceProviderDetailsFailed(errorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponsePaywayServiceProviderDetails> successfulCall, Response<ResponsePaywayServiceProviderDetails> success) {
        listener.onPaywayServiceProviderDetailsSuccess(success);
    }

    public interface  PaywayServiceProviderDetailsListener {
        void onPaywayServiceProviderDetailsFailed(String errorMessage, ErrorObj errorObj);

        void onPaywayServiceProviderDetailsSuccess(Response<ResponsePaywayServiceProviderDetails> success);
    }
}
