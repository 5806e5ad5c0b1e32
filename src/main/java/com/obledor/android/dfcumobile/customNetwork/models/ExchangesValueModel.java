/*
 * Fetches exchange values through MobileApiInterface and reports them to a listener.
 * getExchangesValue builds the Retrofit call and hands it to executeTask, naming itself as the
 * callback, so the outcome returns through onTaskSuccess or onTaskFailed and is forwarded
 * unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ExchangesValueModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseExchangesValue> {

    /**
     * Implementers receive the raw Response, or the error text with its ErrorObj.
     */
    public interface ExchangesValueListener {
        void onExchangesValueSuccess(Response<ResponseExchangesValue> response);

        void onExchangesValueFailed(String error, ErrorObj errorObj);

    }

    /**
     * Neither callback checks it for null before calling it.
     */
    private ExchangesValueListener listener;

    public ExchangesValueModel(ExchangesValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onExchangesValueFailed(error, errorObj);
    }

    /**
     * Only the Response reaches the listener, which must then check the status and body itself.
     */
    @Override
    public void onTaskSuccess(Call<ResponseExchangesValue> call, Response<ResponseExchangesValue> response) {
        listener.onExchangesValueSuccess(response);
    }


    public void getExchangesValue(int taskId, boolean isSecure, HashMap<String, String> headers, RequestExchangesValue model) {
        // The model parameter is the request body. A new service is created from the headers and
        // isSecure flag on every call.
        Call<ResponseExchangesValue> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getExchangesValue(model);

        executeTask(taskId, call, this, ResponseExchangesValue.class);
    }
}
