/*
 * Requests the ATM and branch data and reports the outcome to an AtmsBranchesListener.
 * getAtmsBranches builds the Retrofit Call and hands it to the inherited executeTask with this
 * object as callback. onTaskFailed and onTaskSuccess then relay the failure message and ErrorObj,
 * or the Response, to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAtmsBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAtmsBranches;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class AtmsBranchesModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseAtmsBranches> {
    /**
     * Assigned once by the constructor and dereferenced without a null check in both callbacks.
     */
    private AtmsBranchesListener listener;

    public AtmsBranchesModel(AtmsBranchesListener listener) {
        this.listener = listener;
    }

    /**
     * The service is created with the caller's headers and encryption flag. Retrofit returns an
     * unexecuted Call, which executeTask is responsible for running.
     */
    public void getAtmsBranches(int requestId, boolean encrypt, HashMap<String, String> headers, RequestAtmsBranches request) {
        Call<ResponseAtmsBranches> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .getAtmsBranches(request);
        executeTask(requestId, call, this, ResponseAtmsBranches.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onAtmsBranchesFailed(message, errorObj);
    }

    /**
     * Only the Response reaches the listener. Its body() must be read and checked by the listener.
     */
    @Override
    public void onTaskSuccess(Call<ResponseAtmsBranches> call, Response<ResponseAtmsBranches> response) {
        listener.onAtmsBranchesSuccess(response);

    }

    public interface AtmsBranchesListener {
        void onAtmsBranchesFailed(String message, ErrorObj errorObj);

        void onAtmsBranchesSuccess(Response<ResponseAtmsBranches> response);
    }
}
