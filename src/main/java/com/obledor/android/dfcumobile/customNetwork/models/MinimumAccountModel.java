/*
 * Looks up minimum-account data for one account number by calling
 * MobileApiInterface.getMinimumAccount with an empty request body. The service comes from
 * NetworkService.createCustomService with the caller's headers and path flag. The call is run by
 * the inherited executeTask, which receives this object as its callback. The overrides relay
 * failure details or the raw Response to the listener set at construction.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MinimumAccountModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseMinimumAccount> {

    private MinimumAccountListener listener;

    public MinimumAccountModel(MinimumAccountListener minimumAccountListener) {
        this.listener = minimumAccountListener;
    }

    /**
     * Unlike the other request methods here, this takes no request object: the account number is
     * the only caller data and travels as its own argument.
     */
    public void getMinimumAccount(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, String accNumber) {
        // A fresh empty body is created on each call and is never exposed to the caller.
        RequestEmpty requestEmpty = new RequestEmpty();
        Call<ResponseMinimumAccount> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getMinimumAccount(requestEmpty, accNumber);

        call.toString();

        executeTask(taskId, call, this, ResponseMinimumAccount.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // Message and ErrorObj are relayed unchanged, with no local handling.
        listener.onMinimumAccountFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMinimumAccount> call, Response<ResponseMinimumAccount> response) {
        listener.onMinimumAccountSuccess(response);
    }


    public interface MinimumAccountListener {
        void onMinimumAccountFailed(String message, ErrorObj errorObj);
        void onMinimumAccountSuccess(Response<ResponseMinimumAccount> response);
    }
}
