/*
 * Retrieves data bundles for a given period and relays the outcome to a listener passed to the
 * constructor. getBundles creates a Retrofit Call through NetworkService.createCustomService with
 * the caller's headers and progress-dialog flag, calling getDataBundleByPeriods on
 * MobileApiInterface. It then calls the inherited executeTask with this model as the TaskCallback,
 * so the outcome arrives in onTaskFailed or onTaskSuccess, which forward it to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleByPeriods;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DataBundleByPeriodsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDataBundleByPeriods> {

    /**
     * The only field; both callbacks read it when they run, so it must be non-null by then.
     */
    private DataBundleByPeriodsListener listener;

    /* Constructor ---------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public DataBundleByPeriodsModel(DataBundleByPeriodsListener listener) {
        // Stored without a null check and never replaced.
        this.listener = listener;
    }

    /* Methods -------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public void getBundles(int transactionId, boolean showProgressDialog, HashMap<String, String> headers, RequestDataBundleByPeriods requestDataBundleByPeriods){

        // The method name here, getBundles, differs from the service method it calls,
        // getDataBundleByPeriods.
        Call<ResponseDataBundleByPeriods> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).getDataBundleByPeriods(requestDataBundleByPeriods);
        // The class literal matches the Call's type parameter ResponseDataBundleByPeriods.
        executeTask(transactionId, call, this, ResponseDataBundleByPeriods.class);

    }

    /* Implemented Listener Methods ----------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        // Message and ErrorObj pass through untouched.
        listener.onDataBundleByPeriodsFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseDataBundleByPeriods> call, Response<ResponseDataBundleByPeriods> response) {
        // The Call is ignored; the listener gets the Retrofit Response and must read body()
        // itself.
        listener.onDataBundleByPeriodsSuccess(response);
    }

    /* Listener Interface --------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public interface DataBundleByPeriodsListener {
        /**
         * Receives failure details exactly as executeTask produced them.
         */
        void onDataBundleByPeriodsFailed(String taskErrorMessage, ErrorObj errorObj);

        /**
         * Receives the raw Retrofit Response rather than a parsed body.
         */
        void onDataBundleByPeriodsSuccess(Response<ResponseDataBundleByPeriods> response);
    }
}
