/*
 * Posts a school payment and relays the outcome to the listener given at construction.
 * makeSchoolPostPayment builds the call through getSchoolPostPayment on the custom
 * MobileApiInterface service with the caller's headers and connection flag. It then starts the
 * call with executeTask using this object as callback, whose overrides forward the failure or
 * success unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSchoolPostPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSchoolPostPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SchoolPostPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseSchoolPostPayment> {
    /**
     * Never reassigned after construction and read unchecked by both callbacks, so it must be
     * non-null.
     */
    private SchoolPostPaymentListener listener;

    public SchoolPostPaymentModel(SchoolPostPaymentListener listener) {
        this.listener = listener;
    }

    public void makeSchoolPostPayment(int requestId, boolean secureConnection, HashMap<String, String> header, RequestSchoolPostPayment requestSchoolPostPayment) {
        // The request object is passed to the API call as the caller built it.
        Call<ResponseSchoolPostPayment> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getSchoolPostPayment(requestSchoolPostPayment);
        executeTask(requestId, call, this, ResponseSchoolPostPayment.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onSchoolPostPaymentFailed(errorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseSchoolPostPayment> successfulCall, Response<ResponseSchoolPostPayment> success) {
        listener.onSchoolPostPaymentSuccess(success);
    }

    public interface  SchoolPostPaymentListener {
        void onSchoolPostPaymentFailed(String errorMessage, ErrorObj errorObj);

        void onSchoolPostPaymentSuccess(Response<ResponseSchoolPostPayment> success);
    }
}
