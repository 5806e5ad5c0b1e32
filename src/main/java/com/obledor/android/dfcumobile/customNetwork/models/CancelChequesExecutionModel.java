/*
 * Sends a cheque cancellation request and passes the outcome to a
 * CancelChequesExecutionModelListener. makeCancelCheques creates the MobileApiInterface service
 * from the given headers and encryption flag, obtains the Call and runs it through the inherited
 * executeTask with this object as the TaskCallback. onTaskFailed and onTaskSuccess relay the
 * result to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCancelCheques;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCancelCheques;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CancelChequesExecutionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCancelCheques> {
    private static final String TAG = "CancelChequesExecutionModel";

    /**
     * Set only by the constructor and dereferenced without a null check when a result arrives.
     */
    private CancelChequesExecutionModelListener cancelChequesExecutionModelListener;

    public CancelChequesExecutionModel(CancelChequesExecutionModelListener cancelChequesExecutionModelListener) {
        this.cancelChequesExecutionModelListener = cancelChequesExecutionModelListener;
    }

    /**
     * The request is sent exactly as supplied. requestIdentifier is handed to executeTask
     * unchanged, together with ResponseCancelCheques.class.
     */
    public void makeCancelCheques(Integer requestIdentifier, boolean encryptRequest, HashMap<String, String> requestHeaders, RequestCancelCheques request) {
        Call<ResponseCancelCheques> call = NetworkService
                .createCustomService(requestHeaders, encryptRequest, MobileApiInterface.class)
                .makeCancelCheques(request);
        executeTask(requestIdentifier, call, this, ResponseCancelCheques.class);
    }

    /**
     * Forwards the failure message and ErrorObj as received, with no translation.
     */
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        cancelChequesExecutionModelListener.onCancelChequesFailed(message, errorObj);
    }

    /**
     * The listener gets the whole Retrofit Response, so it can inspect the status code as well as
     * body().
     */
    @Override
    public void onTaskSuccess(Call<ResponseCancelCheques> call, Response<ResponseCancelCheques> response) {
        cancelChequesExecutionModelListener.onCancelChequesSuccess(response);
    }

    public interface CancelChequesExecutionModelListener {
        void onCancelChequesFailed(String message, ErrorObj errorObj);

        void onCancelChequesSuccess(Response<ResponseCancelCheques> response);
    }
}
