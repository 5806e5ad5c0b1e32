/*
 * Retrieves savings account information for the listener given at construction.
 * getSavingAccountInformation turns the caller's request into a getSavingAccountInformation call
 * on the custom MobileApiInterface service, built with the supplied headers and connection flag,
 * and starts it with executeTask. This object is the callback, and its two overrides forward the
 * failure or success unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SavingAccountInformationModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseSavingAccountInformation>{

    /**
     * Both callbacks dereference this field without a check, so it must be non-null whenever a
     * request completes.
     */
    private SavingAccountInformationListener listener;

    public SavingAccountInformationModel(SavingAccountInformationListener listener) {
        this.listener = listener;
    }

    public void getSavingAccountInformation(int requestId, boolean secureConnection, HashMap<String, String> header, RequestSavingAccountInformation requestSavingAccountInformation) {
        Call<ResponseSavingAccountInformation> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getSavingAccountInformation(requestSavingAccountInformation);
        // requestId is passed through without being stored.
        executeTask(requestId, call, this, ResponseSavingAccountInformation.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onSavingAccountInformationFailed(errorMessage,errorObj);
    }

    /**
     * The successful Call is dropped; only the Response, with its status and body, reaches the
     * listener.
     */
    @Override
    public void onTaskSuccess(Call<ResponseSavingAccountInformation> successfulCall, Response<ResponseSavingAccountInformation> success) {
        listener.onSavingAccountInformationSuccess(success);
    }

    public interface SavingAccountInformationListener {
        void onSavingAccountInformationFailed(String errorMessage, ErrorObj errorObj);

        void onSavingAccountInformationSuccess(Response<ResponseSavingAccountInformation> success);
    }
}
