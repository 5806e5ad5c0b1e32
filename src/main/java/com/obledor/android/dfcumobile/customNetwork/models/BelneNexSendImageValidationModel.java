/*
 * Sends an image-validation request and relays the outcome to a listener passed to the
 * constructor. sendImageValidation builds a Retrofit Call through
 * NetworkService.createCustomService with the caller's headers and progress-dialog flag, then
 * calls the inherited executeTask with this model as the TaskCallback. The result comes back in
 * onTaskFailed or onTaskSuccess, which pass it to the matching listener method with no other
 * processing.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BelneNexSendImageValidationModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBelneNexSendImageValidation> {

    /**
     * Read by both callbacks without a null check, so it must be set to a real listener.
     */
    private BelneNexSendImageValidationListener listener;

    /* Constructor ---------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public BelneNexSendImageValidationModel(BelneNexSendImageValidationListener listener) {
        // Stored as given; there is no setter, so the listener stays fixed for the model's
        // lifetime.
        this.listener = listener;
    }

    /* Implemented Listener Methods ----------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        // Forwards the message and ErrorObj untouched.
        listener.onSendImageValidationFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBelneNexSendImageValidation> call, Response<ResponseBelneNexSendImageValidation> response) {
        // Hands over the whole Retrofit Response and ignores the Call argument.
        listener.onSendImageValidationSuccess(response);
    }

    /* Methods --------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public void sendImageValidation(int transactionId, boolean showProgressDialog,
                                                              HashMap<String, String> headers, RequestBelneNexSendImageValidation requestBelneNexSendImageValidation) {
        // A new service is created per call from this call's headers, so each request may carry
        // its own header set.
        Call<ResponseBelneNexSendImageValidation> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).sendImageValidation(requestBelneNexSendImageValidation);
        // transactionId goes to executeTask only; the listener callbacks never receive it, so
        // requests sharing one model report to the same listener.
        executeTask(transactionId, call, this, ResponseBelneNexSendImageValidation.class);
    }

    /* Listener Interface --------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public interface BelneNexSendImageValidationListener {
        /**
         * Receives the failure details exactly as executeTask reported them.
         */
        void onSendImageValidationFailed(String taskErrorMessage, ErrorObj errorObj);
        /**
         * Receives the Retrofit Response; reading body() is left to the implementer.
         */
        void onSendImageValidationSuccess(Response<ResponseBelneNexSendImageValidation> response);
    }
}
