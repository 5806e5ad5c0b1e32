/*
 * Cancels an account opening on the server and reports the outcome to a
 * CancelAccountOpeningListener. Unlike a method that takes a ready request, cancelAccountOpening
 * receives a CancelAccountOpeningInput and wraps it in a RequestCancelAccountOpening itself. It
 * then builds the Retrofit Call and passes it to the inherited executeTask with this object as
 * callback. The failure and success overrides forward to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCancelAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCancelAccountOpening;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CancelAccountOpeningModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCancelAccountOpening> {

    /**
     * Stored once and used without a null check in both callbacks.
     */
    private CancelAccountOpeningListener listener;

    public CancelAccountOpeningModel(CancelAccountOpeningListener listener) {
        this.listener = listener;
    }

    /**
     * requestId is an Integer here, not an int, and is passed straight to executeTask.
     */
    public void cancelAccountOpening(Integer requestId,
                                     boolean encrypt,
                                     HashMap<String, String> headers,
                                     CancelAccountOpeningInput input) {

        // The input is wrapped here, so callers pass only the input and never construct the
        // request object themselves.
        RequestCancelAccountOpening request = new RequestCancelAccountOpening(input);
        Call<ResponseCancelAccountOpening> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .cancelAccountsOpening(request);
        executeTask(requestId, call, this, ResponseCancelAccountOpening.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onCancelAccountOpeningFailed(message, errorObj);
    }

    /**
     * The listener receives the full Retrofit Response and must read body() itself. The Call
     * argument is not passed on.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCancelAccountOpening> call, Response<ResponseCancelAccountOpening> response) {
        listener.onCancelAccountOpeningSuccess(response);
    }

    public interface CancelAccountOpeningListener {
        void onCancelAccountOpeningFailed(String message, ErrorObj errorObj);

        void onCancelAccountOpeningSuccess(Response<ResponseCancelAccountOpening> response);
    }
}
