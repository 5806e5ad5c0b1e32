/*
 * Submits a savings account opening request and reports the outcome to the listener given at
 * construction. makeSavingAccountOpening builds the call on the custom MobileApiInterface service
 * with the caller's headers and connection flag. It then starts the call through executeTask with
 * this object as callback, whose overrides forward the failure or success unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountOpening;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SavingAccountOpeningModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseSavingAccountOpening> {

    /**
     * Fixed at construction; no setter exists, so one listener serves every request.
     */
    private SavingAccountOpeningListener listener;

    public SavingAccountOpeningModel(SavingAccountOpeningListener listener) {
        this.listener = listener;
    }

    /**
     * requestId is declared as a boxed Integer and passed to executeTask as is.
     */
    public void makeSavingAccountOpening(Integer requestId, boolean secureConnection, HashMap<String, String> header, RequestSavingAccountOpening requestOpeningAccountSaving) {
        Call<ResponseSavingAccountOpening> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).makeSavingAccountOpening(requestOpeningAccountSaving);
        executeTask(requestId, call, this, ResponseSavingAccountOpening.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onMakeSavingAccountOpeningFailed(errorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseSavingAccountOpening> successfulCall, Response<ResponseSavingAccountOpening> success) {
        listener.onMakeSavingAccountOpeningSuccess(success);
    }

    public interface SavingAccountOpeningListener {
        /**
         * On failure the listener gets the message and ErrorObj as received; on success it gets
         * the Response with its status and body.
         */
        void onMakeSavingAccountOpeningFailed(String errorMessage, ErrorObj errorObj);

        void onMakeSavingAccountOpeningSuccess(Response<ResponseSavingAccountOpening> success);
    }
}
