/*
 * Sends a fixed-deposit opening request to the mobile API and hands the outcome to a listener. A
 * caller builds the model with a FixedDepositOpeningListener, then calls makeFixedDepositOpening.
 * That method gets the Retrofit call from the custom service and passes it to the inherited
 * executeTask, with this object as the callback. The result comes back through onTaskSuccess or
 * onTaskFailed, and each forwards it unchanged to the matching listener method.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestFixedAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountOpening;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class FixedDepositOpeningModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseFixedDepositOpening> {
    /**
     * Set only in the constructor. Both callbacks dereference it with no null check, so it must be
     * non-null before a task finishes.
     */
    private FixedDepositOpeningListener listener;

    /**
     * Success receives the whole Retrofit Response rather than just its body, so the listener
     * reads the status and body itself.
     */
    public interface FixedDepositOpeningListener {
        void onMakeFixedAccountOpeningSuccess(Response<ResponseFixedDepositOpening> response);

        void onMakeFixedAccountOpeningFailed(String message, ErrorObj obj);
    }

    public FixedDepositOpeningModel(FixedDepositOpeningListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b> Make deposit opening
     */
    public void makeFixedDepositOpening(Integer taskId, boolean isSecure, HashMap<String, String> headers, RequestFixedAccountOpening requestFixedAccountOpening) {
        // The service is requested on each call with this call's headers and isSecure flag, and
        // the request object is passed in as given.
        Call<ResponseFixedDepositOpening> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).makeFixedDepositOpening(requestFixedAccountOpening);
        // taskId is passed through untouched and this model never reads it. The response class
        // goes with the call so the base class knows the expected result type.
        executeTask(taskId, call, this, ResponseFixedDepositOpening.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseFixedDepositOpening> call, Response<ResponseFixedDepositOpening> response) {
        // No unpacking or checks happen here; the listener gets exactly what the base class
        // delivered.
        listener.onMakeFixedAccountOpeningSuccess(response);
    }

    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // The message and error object are passed on as received, including when either is null.
        listener.onMakeFixedAccountOpeningFailed(errMessage, errObject);
    }
}
