/*
 * Submits a create-CIF request and relays the outcome to a listener fixed at construction.
 * belneNexCreateCIF builds a Retrofit Call from MobileApiInterface with the caller's headers,
 * progress-dialog flag and request object, and hands it to the inherited executeTask with this
 * model as the callback. onTaskFailed and onTaskSuccess then pass the error or the Response
 * straight to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexCreateCIF;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BelneNexCreateCifModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBelneNexCreateCIF> {

    /**
     * Set only in the constructor; a null value here makes either callback throw
     * NullPointerException.
     */
    private BelneNexCreateCifListener listener;
    public BelneNexCreateCifModel (BelneNexCreateCifListener listener){
        this.listener = listener;
    }

    public void belneNexCreateCIF(int transactionId, boolean showProgressDialog,
                                           HashMap<String, String> headers,
                                           RequestBelneNexCreateCIF requestBelneNexCreateCIF){

        // The request object goes to the service method as given; nothing here checks or copies
        // it.
        Call<ResponseBelneNexCreateCIF> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).belneNexCreateCIF(requestBelneNexCreateCIF);
        // transactionId reaches executeTask only; the listener callbacks do not receive it, so the
        // listener cannot tell which request answered from their arguments.
        executeTask(transactionId, call, this, ResponseBelneNexCreateCIF.class);

    }

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        listener.onBelneNexCreateCifFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBelneNexCreateCIF> call, Response<ResponseBelneNexCreateCIF> response) {
        // Forwards the full Retrofit Response, not its body, and drops the Call.
        listener.onBelneNexCreateCifSuccess(response);
    }

    public interface BelneNexCreateCifListener {
        void onBelneNexCreateCifFailed(String taskErrorMessage, ErrorObj errorObj);
        void onBelneNexCreateCifSuccess(Response<ResponseBelneNexCreateCIF> response);
    }
}
