/*
 * Sends a personal-information validation request and reports the result to a listener passed to
 * the constructor. personalInformationValidation creates a Retrofit Call through
 * NetworkService.createCustomService with the caller's headers and progress-dialog flag, then
 * calls the inherited executeTask with this model as the TaskCallback. The outcome arrives in
 * onTaskFailed or onTaskSuccess, and each forwards its arguments to the matching listener method.
 * The model keeps no other state, so one instance can start several requests, all reporting to the
 * same listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexPersonalInformationValidation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BelneNexPersonalInformationValidationModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBelneNexPersonalInformationValidation> {

    /**
     * The only state the model holds; both callbacks read it when they run, so it must be non-null
     * by then.
     */
    private BelneNexPersonalInformationValidationListener belneNexPersonalInformationValidationListener;

    /* Constructor ---------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public BelneNexPersonalInformationValidationModel(BelneNexPersonalInformationValidationListener belneNexPersonalInformationValidationListener) {
        // Stored without a null check.
        this.belneNexPersonalInformationValidationListener = belneNexPersonalInformationValidationListener;
    }

    /* Implemented Listener Methods ----------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/


    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        // Passes the error message and ErrorObj through unchanged; whatever executeTask puts in
        // them reaches the listener as is.
        belneNexPersonalInformationValidationListener.onBelneNexPersonalInformationValidationFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBelneNexPersonalInformationValidation> call, Response<ResponseBelneNexPersonalInformationValidation> response) {
        // The Call parameter is not forwarded; the listener gets the Retrofit Response and must
        // unwrap body() itself.
        belneNexPersonalInformationValidationListener.onBelneNexPersonalInformationValidationSuccess(response);

    }

    /* Methods --------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public void personalInformationValidation(int transactionId, boolean showProgressDialog,
                                              HashMap<String, String> headers, RequestBelneNexPersonalInformationValidation requestBelneNexPersonalInformationValidation) {
        // Each call builds a fresh service from the headers and flag given here, so different
        // requests can carry different headers.
        Call<ResponseBelneNexPersonalInformationValidation> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).personalInformationValidation(requestBelneNexPersonalInformationValidation);
        // Registers this model as the callback; the class literal matches the Call's type
        // parameter ResponseBelneNexPersonalInformationValidation.
        executeTask(transactionId, call, this, ResponseBelneNexPersonalInformationValidation.class);
    }

    /* Listener Interface --------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/
    public interface BelneNexPersonalInformationValidationListener {
        /**
         * Called for a failed task, with the message and error object from executeTask.
         */
        void onBelneNexPersonalInformationValidationFailed(String taskErrorMessage, ErrorObj errorObj);
        /**
         * Called on success with the raw Retrofit Response, not the unwrapped body.
         */
        void onBelneNexPersonalInformationValidationSuccess(Response<ResponseBelneNexPersonalInformationValidation> response);
    }
}
