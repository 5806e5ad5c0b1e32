/*
 * Fetches the list of countries and reports the outcome to a CountriesListener. getCountries takes
 * a RequestEmpty, which adds no fields of its own, builds the Retrofit Call and passes it to the
 * inherited executeTask with this object as callback. The overrides forward the failure or the
 * Response to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCountries;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CountriesModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCountries> {
    /**
     * Stored once by the constructor and used without a null check.
     */
    private CountriesListener listener;

    public CountriesModel(CountriesListener listener) {
        this.listener = listener;
    }

    /**
     * requestId goes to executeTask unchanged. headers and encrypt configure the service instance.
     */
    public void getCountries(int requestId, boolean encrypt, HashMap<String, String> headers, RequestEmpty request) {
        Call<ResponseCountries> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .getCountries(request);
        executeTask(requestId, call, this, ResponseCountries.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onCountriesFailed(message, errorObj);
    }

    /**
     * The Call argument is ignored, and the listener receives the raw Response.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCountries> call, Response<ResponseCountries> response) {
        listener.onCountriesSuccess(response);

    }

    public interface CountriesListener {
        void onCountriesFailed(String message, ErrorObj errorObj);

        void onCountriesSuccess(Response<ResponseCountries> response);
    }
}
