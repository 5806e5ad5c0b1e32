/*
 * Fetches the list of fixed-deposit products from the mobile API and forwards the result to a
 * listener. The caller supplies the listener at construction, then calls getFixedDepositProducts
 * with a task id, headers, a secure flag and a request object. The model builds the call and runs
 * it through the inherited executeTask, registering itself as the TaskCallback. The two callbacks
 * only relay the success response or the failure details to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositProducts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class FixedDepositProductsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseFixedDepositProducts> {
    /**
     * Never reassigned after construction. A null listener would throw NullPointerException as
     * soon as either callback runs.
     */
    private FixedDepositProductsListener listener;

    /**
     * Implemented by the screen that asked for the products; only one of the two methods is
     * reached for a given completed task.
     */
    public interface FixedDepositProductsListener {
        void onFixedDepositProductsSuccess(Response<ResponseFixedDepositProducts> response);

        void onFixedDepositProductsFailed(String message, ErrorObj obj);
    }

    public FixedDepositProductsModel(FixedDepositProductsListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b> Get fixed deposit products
     */
    public void getFixedDepositProducts(int taskId, boolean isSecure, HashMap<String, String> headers,
                                RequestFixedDepositProducts requestFixedDepositProducts) {
        // The headers map and isSecure flag are handed straight to createCustomService, so the
        // caller decides the security mode of each request.
        Call<ResponseFixedDepositProducts> call = NetworkService
                .createCustomService(headers, isSecure, MobileApiInterface.class)
                .getFixedDepositProducts(requestFixedDepositProducts);
        // Registers this object as the callback, which ties completion to the two overrides below.
        executeTask(taskId, call, this, ResponseFixedDepositProducts.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseFixedDepositProducts> call,
                              Response<ResponseFixedDepositProducts> response) {
        // The Response is forwarded whole; any status or body checks are left to the listener.
        listener.onFixedDepositProductsSuccess(response);
    }


    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // Failure details are passed on unchanged.
        listener.onFixedDepositProductsFailed(errMessage, errObject);
    }
}
