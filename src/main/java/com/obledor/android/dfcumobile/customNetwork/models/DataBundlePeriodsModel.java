/*
 * Fetches the periods available for data bundles and relays the outcome to a listener passed to
 * the constructor. getPeriods builds a Retrofit Call through NetworkService.createCustomService
 * with the caller's headers and progress-dialog flag, calling getDataBundlePeriods on
 * MobileApiInterface. It then calls the inherited executeTask with this model as the TaskCallback,
 * and the two callbacks forward the outcome to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundlePeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePeriods;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DataBundlePeriodsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDataBundlePeriods> {

    /**
     * Typed as the nested DataBundlePeriods interface, which serves as this model's listener
     * despite having no "Listener" in its name.
     */
    private DataBundlePeriods listener;

    /* Constructor ---------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public DataBundlePeriodsModel(DataBundlePeriods listener) {
        // Stored without a null check; there is no setter.
        this.listener = listener;
    }

    /* Methods -------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public void getPeriods(int transactionId, boolean showProgressDialog, HashMap<String, String> headers, RequestDataBundlePeriods requestDataBundlePeriods){
        // The request object is handed to getDataBundlePeriods as given.
        Call<ResponseDataBundlePeriods> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).getDataBundlePeriods(requestDataBundlePeriods);
        // transactionId goes only to executeTask; the listener cannot tell requests apart from the
        // callback arguments.
        executeTask(transactionId, call, this, ResponseDataBundlePeriods.class);

    }

    /* Implemented Listener Methods ----------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {

        // Passes the failure message and ErrorObj through unchanged.
        listener.onDataBundlePeriodsFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseDataBundlePeriods> call, Response<ResponseDataBundlePeriods> response) {

        // Drops the Call and forwards the Retrofit Response.
        listener.onDataBundlePeriodsSuccess(response);
    }

    /* Listener Interface --------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public interface DataBundlePeriods {
        /**
         * Receives failure details exactly as executeTask reported them.
         */
        void onDataBundlePeriodsFailed(String taskErrorMessage, ErrorObj errorObj);

        /**
         * Receives the raw Retrofit Response; reading body() is left to the implementer.
         */
        void onDataBundlePeriodsSuccess(Response<ResponseDataBundlePeriods> response);
    }
}
