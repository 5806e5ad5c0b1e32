/*
 * Asks the mobile API for the accounts available for opening under a given deposit type, and
 * passes the answer to a listener. The caller gives a task id, headers, a secure flag and the
 * deposit type code. The model sends an empty request body alongside the code and runs the call
 * through the inherited executeTask. The success and failure callbacks then forward the outcome
 * unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDFCUAccounts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GetAccountsOpeningModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGetDFCUAccounts> {
    private GetAccountsOpeningListener listener;

    public interface GetAccountsOpeningListener {
        void onGetAccountsOpeningSuccess(Response<ResponseGetDFCUAccounts> response);

        void onGetAccountsOpeningFailed(String message, ErrorObj obj);
    }

    public GetAccountsOpeningModel(GetAccountsOpeningListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b> Get accounts for opening
     */
    public void getAccountsOpening(Integer taskId, boolean isSecure, HashMap<String, String> headers, String depositTypeCode) {
        // A fresh empty body is made for each call; it carries no data, so the deposit type code
        // is the only caller-chosen input besides the headers.
        RequestEmpty requestEmpty = new RequestEmpty();
        // depositTypeCode is the second argument to getAccountsOpening. Where it lands in the HTTP
        // request is decided by MobileApiInterface, not by this model.
        Call<ResponseGetDFCUAccounts> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getAccountsOpening(requestEmpty, depositTypeCode);
        executeTask(taskId, call, this, ResponseGetDFCUAccounts.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseGetDFCUAccounts> call, Response<ResponseGetDFCUAccounts> response) {
        // The Response is relayed whole. Like the failure path below, it depends on the listener
        // set in the constructor being non-null.
        listener.onGetAccountsOpeningSuccess(response);
    }

    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        listener.onGetAccountsOpeningFailed(errMessage, errObject);
    }
}
