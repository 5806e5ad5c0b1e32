/*
 * Executes a transfer request and reports the outcome to a listener given at construction.
 * makeDfcuTransfer builds a Retrofit Call through NetworkService.createCustomService with the
 * caller's headers and progress-dialog flag, then calls the inherited executeTask with this model
 * as the TaskCallback. onTaskFailed and onTaskSuccess forward their results to the listener. The
 * transaction id is taken as an Integer here, while the sibling models take an int.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDfcuTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDfcuTransfer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DfcuTransferExecutionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDfcuTransfer> {

    private final static String TAG = "DfcuTransferExecutionModel";
    /**
     * Both callbacks call it without a null check, so it must be set to a real listener.
     */
    private DfcuTransferExecutionModelListener dfcuTransferExecutionModelListener;

    /* Constructor ---------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public DfcuTransferExecutionModel(DfcuTransferExecutionModelListener dfcuTransferExecutionModelListener){
        // Stored as given and never replaced, since there is no setter.
        this.dfcuTransferExecutionModelListener = dfcuTransferExecutionModelListener;
    }

    /* Methods -------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public void makeDfcuTransfer(Integer transactionId, boolean showProgressDialog,
                                 HashMap<String, String> headers,
                                 RequestDfcuTransfer requestDfcuTransfer){

        // The request object is passed to the service's makeDfcuTransfer as given.
        Call<ResponseDfcuTransfer> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).makeDfcuTransfer(requestDfcuTransfer);
        // The Integer transactionId is handed straight to executeTask and is not passed on to the
        // listener.
        executeTask(transactionId, call, this, ResponseDfcuTransfer.class);

    }

    /* Implemented Listener Methods ----------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        // Relays the failure message and ErrorObj unchanged.
        dfcuTransferExecutionModelListener.onDfcuTransferFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseDfcuTransfer> call, Response<ResponseDfcuTransfer> response) {
        // Forwards the full Retrofit Response; the Call argument is ignored.
        dfcuTransferExecutionModelListener.onDfcuTransferSuccess(response);
    }

    /* Listener Interface --------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public interface DfcuTransferExecutionModelListener {

        /**
         * Receives the failure details produced by executeTask.
         */
        void onDfcuTransferFailed(String taskErrorMessage, ErrorObj errorObj);

        /**
         * Receives the Retrofit Response rather than its body, so the implementer calls body()
         * itself.
         */
        void onDfcuTransferSuccess(Response<ResponseDfcuTransfer> response);
    }
}
