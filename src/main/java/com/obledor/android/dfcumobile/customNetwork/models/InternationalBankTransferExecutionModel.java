/*
 * Sends an international bank transfer request to the mobile API and reports the outcome to a
 * listener. The caller builds the model with an InternationalBankTransferModelListener, then calls
 * makeInternationalBankTransfer with a task id, headers, a secure flag and the transfer request.
 * The model creates the Retrofit call and passes it to the inherited executeTask, with itself as
 * the callback. onTaskSuccess and onTaskFailed forward the result to the listener without
 * examining it.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestInternationalBankTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseInternationalTransfer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class InternationalBankTransferExecutionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseInternationalTransfer> {

    private static final String TAG = InternationalBankTransferExecutionModel.class.getSimpleName();
    /**
     * Assigned once in the constructor and dereferenced by both callbacks without a null check.
     */
    private InternationalBankTransferModelListener internationalBankTransferModelListener;

    /**
     * The success method receives the whole Response for the executed transfer, so the listener
     * reads any confirmation data from its body.
     */
    public interface InternationalBankTransferModelListener {
        void onInternationalBankTransferSuccess(Response<ResponseInternationalTransfer> response);

        void onInternationalBankTransferFailed(String message, ErrorObj obj);
    }

    /**
     * Only stores the listener; no request is sent until makeInternationalBankTransfer is called.
     */
    public InternationalBankTransferExecutionModel(InternationalBankTransferModelListener internationalBankTransferModelListener) {
        this.internationalBankTransferModelListener = internationalBankTransferModelListener;
    }

    /**
     * <br><b>Description:</b> Execute International transfer
     */
    public void makeInternationalBankTransfer(Integer taskId, boolean isSecure, HashMap<String, String> headers, RequestInternationalBankTransfer internationalBankTransferObj) {
        // The transfer request object goes to makeInternationalTransfer as given, with no
        // validation here. headers and isSecure configure the service for this one call.
        Call<ResponseInternationalTransfer> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).makeInternationalTransfer(internationalBankTransferObj);
        // Each invocation creates and starts a new call, so calling this method twice sends two
        // transfer requests.
        executeTask(taskId, call, this, ResponseInternationalTransfer.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseInternationalTransfer> call, Response<ResponseInternationalTransfer> response) {
        // The response is relayed directly, with no reading of the transfer status.
        internationalBankTransferModelListener.onInternationalBankTransferSuccess(response);
    }

    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // The error message and ErrorObj reach the listener exactly as the base class passed them.
        internationalBankTransferModelListener.onInternationalBankTransferFailed(errMessage, errObject);
    }
}
