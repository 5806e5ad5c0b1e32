/*
 * Submits a data-bundle payment and reports the result to a listener. makeDataBundlePayment builds
 * a Retrofit Call through NetworkService.createCustomService with the caller's headers and
 * progress-dialog flag, then calls the inherited executeTask with this model as the TaskCallback.
 * The result returns through onTaskFailed or onTaskSuccess, which forward it to the listener.
 * Unlike the constructor-only listener of the other models, this one can be read and replaced
 * through getListener and setListener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundlePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DataBundlePaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDataBundlePayment> {

    /**
     * Read each time a callback runs, so a listener set through setListener before the result
     * arrives is the one that gets it.
     */
    private DataBundlePaymentListener listener;

    /* Constructor ---------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/


    public DataBundlePaymentModel(DataBundlePaymentListener listener) {
        this.listener = listener;
    }

    /* Methods -------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public void makeDataBundlePayment(int transactionId, boolean showProgressDialog, HashMap<String, String> headers, RequestDataBundlePayment requestDataBundlePayment) {
        // Calls the service method getDataBundlePayment; the request object is passed as given.
        Call<ResponseDataBundlePayment> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).getDataBundlePayment(requestDataBundlePayment);
        // The class literal matches the Call's type parameter ResponseDataBundlePayment.
        executeTask(transactionId, call, this, ResponseDataBundlePayment.class);
    }

    /* Implemented Listener Methods ----------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        // Forwards the message and ErrorObj untouched to the current listener.
        listener.onDataBundlePaymentFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseDataBundlePayment> call, Response<ResponseDataBundlePayment> response) {
        // Forwards the full Response; the Call argument is dropped.
        listener.onDataBundlePaymentSuccess(response);
    }

    /* Listener Interface --------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public interface DataBundlePaymentListener {
        void onDataBundlePaymentFailed(String taskErrorMessage, ErrorObj errorObj);
        void onDataBundlePaymentSuccess(Response<ResponseDataBundlePayment> response);
    }

    /**
     * Returns the listener currently set, which may differ from the one given to the constructor.
     */
    public DataBundlePaymentListener getListener() {
        return listener;
    }

    /**
     * Replaces the listener for any later callback; passing null makes the next callback throw
     * NullPointerException.
     */
    public void setListener(DataBundlePaymentListener listener) {
        this.listener = listener;
    }
}
