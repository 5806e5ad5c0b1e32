/*
 * Fetches loan accounts and passes the outcome straight on to a listener. getAlbeNiaAccounts asks
 * NetworkService.createCustomService for a MobileApiInterface service built from the caller's
 * headers and path flag, then creates the getAlbeNiaAccounts call with the request. It starts that
 * call through the inherited executeTask, with this object as the callback. Each TaskCallback
 * method forwards its arguments to the listener fixed at construction, so the caller gets a
 * message plus ErrorObj on failure or the raw Retrofit Response on success.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaAccounts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrieves loan accounts through getAlbeNiaAccounts. This object both makes the call and serves
 * as the TaskCallback that executeTask reports to.
 */
public class AlbeNiaAccountsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseAlbeNiaAccounts> {

    /**
     * Set only by the constructor and read by both callbacks; if it is null, whichever callback
     * runs first throws NullPointerException.
     */
    private AlbeNiaAccountsListener listener;

    public AlbeNiaAccountsModel(AlbeNiaAccountsListener albeNiaAccountsListener) {
        this.listener = albeNiaAccountsListener;
    }

    /**
     * taskId, the path flag and the header map are handed on unchanged; nothing here checks or
     * copies them.
     */
    public void getAlbeNiaAccounts(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestAlbeNiaAccounts request) {
        Call<ResponseAlbeNiaAccounts> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getAlbeNiaAccounts(request);
        executeTask(taskId, call, this, ResponseAlbeNiaAccounts.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onAlbeNiaAccountsFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAlbeNiaAccounts> call, Response<ResponseAlbeNiaAccounts> response) {
        // Passes the whole Response rather than its body, so unwrapping the body is left to the
        // listener.
        listener.onAlbeNiaAccountsSuccess(response);
    }

    public interface AlbeNiaAccountsListener {
        void onAlbeNiaAccountsFailed(String message, ErrorObj errorObj);

        void onAlbeNiaAccountsSuccess(Response<ResponseAlbeNiaAccounts> response);
    }

}
