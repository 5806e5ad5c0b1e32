/*
 * Asks the mobile API for a check-status transaction and passes the result to a listener.
 * getCheckStatusTransaction needs only a task id, headers and a secure flag, because the request
 * body is always an empty object created inside the method. The call is run through the inherited
 * executeTask with this model as the callback. The two callbacks relay the outcome unchanged to
 * the GetCheckStatusTransactionListener given at construction.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckStatusTransaction;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GetCheckStatusTransactionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGetCheckStatusTransaction> {
    /**
     * Set once in the constructor and dereferenced by both callbacks with no null check.
     */
    private GetCheckStatusTransactionListener listener;

    public interface GetCheckStatusTransactionListener {
        void onGetCheckStatusTransactionSuccess(Response<ResponseGetCheckStatusTransaction> response);

        void onGetCheckStatusTransactionFailed(String message, ErrorObj obj);
    }

    public GetCheckStatusTransactionModel(GetCheckStatusTransactionListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b> Get check status transaction
     */
    public void getCheckStatusTransaction(int taskId, boolean isSecure, HashMap<String, String> headers) {
        // A new RequestEmpty is built for each call, so callers cannot add body fields; only the
        // headers and the secure flag vary between calls.
        Call<ResponseGetCheckStatusTransaction> service = NetworkService
                .createCustomService(headers, isSecure, MobileApiInterface.class)
                .getCheckStatusTransaction(new RequestEmpty());
        // The local is named service but holds the Call. taskId, this callback and the response
        // class go to the base class, which reports back through the overrides below.
        executeTask(taskId, service, this, ResponseGetCheckStatusTransaction.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseGetCheckStatusTransaction> call,
                              Response<ResponseGetCheckStatusTransaction> response) {
        // The full Response is forwarded for the listener to inspect.
        listener.onGetCheckStatusTransactionSuccess(response);
    }


    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // The failure details reach the listener exactly as the base class passed them.
        listener.onGetCheckStatusTransactionFailed(errMessage, errObject);
    }
}
