/*
 * Submits a check-transaction request to the mobile API and hands the outcome to a listener. The
 * caller builds the model with a GetCheckTransactionListener, then calls getCheckTransactions with
 * a task id, headers, a secure flag and the request. The model creates the Retrofit call and
 * starts it through the inherited executeTask, naming itself as the TaskCallback. onTaskSuccess
 * and onTaskFailed only forward the result to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckTransaction;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GetCheckTransactionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGetCheckTransaction> {

    /**
     * Only the constructor writes this field. A null value would make either callback throw
     * NullPointerException.
     */
    private GetCheckTransactionListener listener;

    /**
     * Only one of these two methods is called for a completed task: success with the whole
     * Response, failure with the message and ErrorObj.
     */
    public interface GetCheckTransactionListener {
        void onGetCheckTransactionSuccess(Response<ResponseGetCheckTransaction> response);

        void onGetCheckTransactionFailed(String message, ErrorObj obj);
    }

    public GetCheckTransactionModel(GetCheckTransactionListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b>Get transaction check
     */
    public void getCheckTransactions(int taskId, boolean isSecure, HashMap<String, String> headers,
                                     RequestGetCheckTransaction requestGetCheckTransaction) {
        // The caller's request object is passed in unchanged; headers and isSecure configure the
        // service for this call.
        Call<ResponseGetCheckTransaction> call = NetworkService
                .createCustomService(headers, isSecure, MobileApiInterface.class)
                .getCheckTransaction(requestGetCheckTransaction);
        // taskId is forwarded as is, and the response class tells the base class which type to
        // expect.
        executeTask(taskId, call, this, ResponseGetCheckTransaction.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseGetCheckTransaction> call,
                              Response<ResponseGetCheckTransaction> response) {
        // The Response is handed over without reading its body.
        listener.onGetCheckTransactionSuccess(response);
    }


    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // Relays the failure message and error object as received.
        listener.onGetCheckTransactionFailed(errMessage, errObject);
    }
}
