/*
 * Requests the Dstv product list through MobileApiInterface and delivers the result to a listener.
 * getDstvProducts creates the Retrofit call and passes it to executeTask with itself as the
 * TaskCallback. The overridden hooks then forward the Response, or the error and ErrorObj, to the
 * listener set in the constructor.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvGetProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvGetProducts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DstvProductsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDstvGetProducts> {

    /**
     * The listener gets the raw Response on success, or an error string and ErrorObj on failure.
     */
    public interface DstvGetProductsListener {
        void onDstvGetProductsSuccess(Response<ResponseDstvGetProducts> response);

        void onDstvGetProductsFailed(String error, ErrorObj errorObj);

    }

    /**
     * The constructor assigns it once. A null value would throw in either callback.
     */
    private DstvGetProductsListener listener;

    public DstvProductsModel(DstvGetProductsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onDstvGetProductsFailed(error, errorObj);
    }

    /**
     * The Call is ignored, and the Response is passed on without inspection.
     */
    @Override
    public void onTaskSuccess(Call<ResponseDstvGetProducts> call, Response<ResponseDstvGetProducts> response) {
        listener.onDstvGetProductsSuccess(response);
    }


    public void getDstvProducts(int taskId, boolean isSecure, HashMap<String, String> headers, RequestDstvGetProducts request) {
        // A new service is created for every request from the headers map and isSecure flag.
        Call<ResponseDstvGetProducts> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getDstvProducts(request);

        executeTask(taskId, call, this, ResponseDstvGetProducts.class);
    }
}
