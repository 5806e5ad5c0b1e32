/*
 * Fetches fixed deposit information through MobileApiInterface and returns it to a listener.
 * getFixedDepositInformation builds the Retrofit call from a RequestSavingAccountInformation body
 * and passes it to executeTask, with this object acting as the callback. The overridden hooks then
 * forward the Response, or the error and ErrorObj, to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class FixedDepositInformationModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseFixedDepositInformation> {

    /**
     * The listener receives either the whole Response or an error string with its ErrorObj.
     */
    public interface FixedDepositInformationListener {
        void onFixedInformationSuccess(Response<ResponseFixedDepositInformation> response);

        void onFixedInformationFailed(String error, ErrorObj errorObj);

    }

    /**
     * It is assigned only in the constructor and used without a null check in both callbacks.
     */
    private FixedDepositInformationListener listener;

    public FixedDepositInformationModel(FixedDepositInformationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onFixedInformationFailed(error, errorObj);
    }

    /**
     * The Response reaches the listener uninspected, and the Call is ignored.
     */
    @Override
    public void onTaskSuccess(Call<ResponseFixedDepositInformation> call, Response<ResponseFixedDepositInformation> response) {
        listener.onFixedInformationSuccess(response);
    }

    public void getFixedDepositInformation(int taskId, boolean isSecure, HashMap<String, String> headers, RequestSavingAccountInformation model) {
        // The request body has the type RequestSavingAccountInformation, and a new service is
        // created from the headers and isSecure flag for each call.
        Call<ResponseFixedDepositInformation> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getFixedDepositInformation(model);

        executeTask(taskId, call, this, ResponseFixedDepositInformation.class);
    }
}
