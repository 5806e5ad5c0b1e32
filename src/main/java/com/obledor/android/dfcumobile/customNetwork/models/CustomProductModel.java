/*
 * Loads customer products through MobileApiInterface and reports the outcome to a listener given
 * at construction. getCustomProducts builds a Retrofit Call with the caller's headers,
 * progress-dialog flag and RequestCustomProducts, and passes it to the inherited executeTask with
 * this model as the callback. The response type, ResponseCustomerProducts, comes from the core
 * network package, while the request type is from this app's own objects package.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCustomProducts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements BaseServiceActivity.TaskCallback so it can pass itself to executeTask.
 */
public class CustomProductModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCustomerProducts> {

    private CustomProductListener listener;
    public CustomProductModel(CustomProductListener listener){
        this.listener = listener;
    }

    public void getCustomProducts(int transactionId, boolean showProgressDialog, HashMap<String, String> headers, RequestCustomProducts products){
        // The request object is passed to getCustomProducts as given.
        Call<ResponseCustomerProducts> call = NetworkService.createCustomService(headers, showProgressDialog,
                MobileApiInterface.class).getCustomProducts(products);
        // transactionId goes only to executeTask; the listener cannot tell requests apart from the
        // callback arguments.
        executeTask(transactionId, call, this, ResponseCustomerProducts.class);


    }

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        listener.onCustomProductFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseCustomerProducts> call, Response<ResponseCustomerProducts> response) {
        // The Call argument is dropped; only the Response is forwarded.
        listener.onCustomProductSuccess(response);
    }

    public interface CustomProductListener{
        void onCustomProductFailed(String taskErrorMessage, ErrorObj errorObj);
        void onCustomProductSuccess(Response<ResponseCustomerProducts> response);
    }
}
