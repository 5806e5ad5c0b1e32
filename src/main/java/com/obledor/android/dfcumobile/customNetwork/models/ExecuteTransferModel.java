/*
 * Runs a transfer through the getExecuteTransfer endpoint of MobileApiInterface and passes the
 * result to a listener. executeTransfer builds the call and gives it to executeTask with this
 * object as the callback, so the inherited hooks deliver the result, which is relayed without
 * changes.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExecuteTransfer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ExecuteTransferModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseExecuteTransfer> {

    /**
     * On success the listener receives the full Response, and on failure the error text and
     * ErrorObj.
     */
    public interface ExecuteTransferListener {
        void onExecuteTransferSuccess(Response<ResponseExecuteTransfer> response);

        void onExecuteTransferFailed(String error, ErrorObj errorObj);

    }

    /**
     * It is set once in the constructor and dereferenced in both callbacks without a null check.
     */
    private ExecuteTransferListener listener;

    public ExecuteTransferModel(ExecuteTransferListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onExecuteTransferFailed(error, errorObj);
    }

    /**
     * The Call is dropped, and the Response is forwarded without inspection.
     */
    @Override
    public void onTaskSuccess(Call<ResponseExecuteTransfer> call, Response<ResponseExecuteTransfer> response) {
        listener.onExecuteTransferSuccess(response);
    }


    public void executeTransfer(int taskId, boolean isSecure, HashMap<String, String> headers, RequestExecuteTransfer model) {
        // The public method is executeTransfer, but the interface method it calls is
        // getExecuteTransfer. A new service is built for each call.
        Call<ResponseExecuteTransfer> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getExecuteTransfer(model);

        executeTask(taskId, call, this, ResponseExecuteTransfer.class);
    }
}
