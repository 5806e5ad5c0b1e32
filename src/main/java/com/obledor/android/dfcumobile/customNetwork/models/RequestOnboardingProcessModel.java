/*
 * Sends an onboarding process request and relays the outcome to the listener given at
 * construction. sendRequestOnboardingProcess builds the call with requestOnboardingProcess on the
 * custom MobileApiInterface service, using the caller's headers and connection flag, and starts it
 * through executeTask with this object as callback. onTaskFailed and onTaskSuccess, declared
 * before the request method, each forward unchanged to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestRequestOnboardingProcess;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseRequestOnboardingProcess;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class RequestOnboardingProcessModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseRequestOnboardingProcess>{

    /**
     * Set only in the constructor and read without a null check when a request completes.
     */
    private RequestOnboardingProcessListener listener;

    public RequestOnboardingProcessModel(RequestOnboardingProcessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onRequestOnboardingProcessFailed(errorMessage,errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseRequestOnboardingProcess> successfulCall, Response<ResponseRequestOnboardingProcess> success) {
        listener.onRequestOnboardingProcessSuccess(success);
    }


    public void sendRequestOnboardingProcess(int requestId, boolean secureConnection, HashMap<String, String> header, RequestRequestOnboardingProcess requestRequestOnboardingProcess) {
        // Headers and secureConnection are supplied per call, so each onboarding request can carry
        // its own.
        Call<ResponseRequestOnboardingProcess> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).requestOnboardingProcess(requestRequestOnboardingProcess);
        executeTask(requestId, call, this, ResponseRequestOnboardingProcess.class);
    }

    public interface RequestOnboardingProcessListener {
        void onRequestOnboardingProcessFailed(String errorMessage, ErrorObj errorObj);

        void onRequestOnboardingProcessSuccess(Response<ResponseRequestOnboardingProcess> success);
    }
}
