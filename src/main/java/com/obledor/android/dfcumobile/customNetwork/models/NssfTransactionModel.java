/*
 * Queries an NSSF transaction by sending a RequestNssfTransaction through
 * MobileApiInterface.getNssfTransaction. The service comes from
 * NetworkService.createCustomService, configured with the caller's headers and path flag. The
 * inherited executeTask runs the call, with this object as its TaskCallback. Its two callbacks are
 * the only route by which results reach the listener, and they pass the failure details or the
 * full Response on unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNssfTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfTransaction;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class NssfTransactionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseNssfTransaction> {

    /**
     * Fixed at construction and shared by both callbacks; a null value makes them throw
     * NullPointerException.
     */
    private NssfTransactionListener listener;

    public NssfTransactionModel(NssfTransactionListener nssfTransactionListener) {
        this.listener = nssfTransactionListener;
    }

    /**
     * Each call creates its own Call object, and taskId is passed through untouched.
     */
    public void getNssfTransaction(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestNssfTransaction request) {
        Call<ResponseNssfTransaction> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getNssfTransaction(request);
        executeTask(taskId, call, this, ResponseNssfTransaction.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onNssfTransactionFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseNssfTransaction> call, Response<ResponseNssfTransaction> response) {
        // The Call argument is ignored; only the Response goes on.
        listener.onNssfTransactionSuccess(response);
    }

    public interface NssfTransactionListener {
        void onNssfTransactionFailed(String message, ErrorObj errorObj);

        void onNssfTransactionSuccess(Response<ResponseNssfTransaction> response);
    }

}
