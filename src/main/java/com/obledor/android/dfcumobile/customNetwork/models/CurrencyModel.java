/*
 * Fetches currency data and passes the outcome to a CurrencyListener, whose callbacks are named
 * onCurrenciesFailed and onCurrenciesSuccess. getCurrency builds the Retrofit Call and hands it to
 * the inherited executeTask with this object as callback. The two overrides relay the result to
 * the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CurrencyModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCurrency> {
    /**
     * Set once in the constructor and dereferenced without a null check in both callbacks.
     */
    private CurrencyListener listener;

    public CurrencyModel(CurrencyListener listener) {
        this.listener = listener;
    }

    /**
     * The service gets the caller's headers and encryption flag. requestId is passed to
     * executeTask unchanged.
     */
    public void getCurrency(int requestId, boolean encrypt, HashMap<String, String> headers, RequestCurrency request) {
        Call<ResponseCurrency> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .getCurrency(request);
        executeTask(requestId, call, this, ResponseCurrency.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onCurrenciesFailed(message, errorObj);
    }

    /**
     * The listener reads body() from the forwarded Response itself.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCurrency> call, Response<ResponseCurrency> response) {
        listener.onCurrenciesSuccess(response);

    }

    public interface CurrencyListener {
        void onCurrenciesFailed(String message, ErrorObj errorObj);

        void onCurrenciesSuccess(Response<ResponseCurrency> response);
    }
}
