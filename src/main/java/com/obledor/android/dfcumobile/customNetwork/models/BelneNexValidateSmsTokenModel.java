/*
 * Validates an SMS token through MobileApiInterface and returns the result to a single listener.
 * validateSmsToken creates the Retrofit call and passes it to executeTask, with this object
 * registered as the TaskCallback. The inherited onTaskSuccess and onTaskFailed hooks then forward
 * their arguments to the matching listener method without changing them.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexValidateSmsToken;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BelneNexValidateSmsTokenModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBelneNexValidateSmsToken> {

    /**
     * The listener must handle both methods: one takes the raw Response and the other takes the
     * error string and ErrorObj.
     */
    public interface BelneNexValidateSmsTokenListener {
        void onBelneNexValidateSmsTokenSuccess(Response<ResponseBelneNexValidateSmsToken> response);

        void onBelneNexValidateSmsTokenFailed(String error, ErrorObj errorObj);
    }

    /**
     * It is never null-checked, so a null listener makes either callback throw a
     * NullPointerException.
     */
    private BelneNexValidateSmsTokenListener listener;

    public BelneNexValidateSmsTokenModel(BelneNexValidateSmsTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onBelneNexValidateSmsTokenFailed(error, errorObj);
    }

    /**
     * The Call argument is ignored, and the Response reaches the listener uninspected.
     */
    @Override
    public void onTaskSuccess(Call<ResponseBelneNexValidateSmsToken> call, Response<ResponseBelneNexValidateSmsToken> response) {
        listener.onBelneNexValidateSmsTokenSuccess(response);
    }

    public void validateSmsToken(int taskId, boolean isSecure, HashMap<String, String> headers, RequestBelneNexValidateSmsToken request) {
        // The headers map and isSecure flag are used to build a new service for each request. The
        // taskId and response class are forwarded to executeTask.
        Call<ResponseBelneNexValidateSmsToken> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).belneNexValidateSmsToken(request);

        executeTask(taskId, call, this, ResponseBelneNexValidateSmsToken.class);
    }
}
