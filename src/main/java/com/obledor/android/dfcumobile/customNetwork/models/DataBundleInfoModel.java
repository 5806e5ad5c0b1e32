/*
 * Fetches details for a data bundle and passes the outcome to a listener supplied at construction.
 * getBundleInfo builds a Retrofit Call through NetworkService.createCustomService with the
 * caller's headers and progress-dialog flag, calling getDataBundleInfo on MobileApiInterface. It
 * passes the Call to the inherited executeTask with this model as the TaskCallback. onTaskFailed
 * and onTaskSuccess forward whatever they receive to the matching listener method.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleInfo;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DataBundleInfoModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDataBundleInfo> {

    /**
     * Typed as ResponseDataBundleInfoListener, the interface nested at the end of this class; both
     * callbacks read it unchecked.
     */
    private ResponseDataBundleInfoListener listener;

    /* Constructor ---------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/


    public DataBundleInfoModel(ResponseDataBundleInfoListener listener) {
        // Stored as given; a null here surfaces later as a NullPointerException inside a callback.
        this.listener = listener;
    }

    /* Methods -------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public void getBundleInfo(int transactionId, boolean showProgressDialog, HashMap<String, String> headers, RequestDataBundleInfo requestDataBundleInfo){
        // The request object goes to the service method as given.
        Call<ResponseDataBundleInfo> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).getDataBundleInfo(requestDataBundleInfo);
        // transactionId reaches executeTask only; the listener callbacks do not carry it.
        executeTask(transactionId, call, this, ResponseDataBundleInfo.class);


    }

    /* Implemented Listener Methods ----------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        // Relays the failure message and ErrorObj unchanged.
        listener.onDataBundleInfoFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseDataBundleInfo> call, Response<ResponseDataBundleInfo> response) {
        // Drops the Call and hands over the Retrofit Response.
        listener.onDataBundleInfoSuccess(response);
    }

    /* Listener Interface --------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------*/

    public interface ResponseDataBundleInfoListener {
        /**
         * Called with the failure details from executeTask.
         */
        void onDataBundleInfoFailed(String taskErrorMessage, ErrorObj errorObj);

        /**
         * Called with the Retrofit Response; the implementer reads body() itself.
         */
        void onDataBundleInfoSuccess(Response<ResponseDataBundleInfo> response);
    }
}
