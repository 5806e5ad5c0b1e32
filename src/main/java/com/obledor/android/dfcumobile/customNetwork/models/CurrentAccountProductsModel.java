/*
 * Fetches current account products and reports the outcome to a CurrentAccountProductsListener.
 * getCurrentAccountProducts creates the MobileApiInterface service with the given headers and
 * encryption flag, obtains the Call and runs it through the inherited executeTask with this object
 * as the TaskCallback. onTaskFailed and onTaskSuccess then forward the failure details or the
 * Response unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CurrentAccountProductsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCurrentAccountProducts> {
    /**
     * Assigned only by the constructor and used without a null check when a result comes back.
     */
    private CurrentAccountProductsListener listener;

    public CurrentAccountProductsModel(CurrentAccountProductsListener listener) {
        this.listener = listener;
    }

    /**
     * The supplied request is sent as is. requestId is handed to executeTask unchanged, together
     * with the response class used for parsing.
     */
    public void getCurrentAccountProducts(int requestId, boolean encrypt, HashMap<String, String> headers, RequestCurrentAccountProducts request) {
        Call<ResponseCurrentAccountProducts> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .getCurrentAccountProducts(request);
        executeTask(requestId, call, this, ResponseCurrentAccountProducts.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onCurrentAccountProductsFailed(message, errorObj);
    }

    /**
     * The Call is dropped. The listener gets the whole Retrofit Response and can check the status
     * code before reading body().
     */
    @Override
    public void onTaskSuccess(Call<ResponseCurrentAccountProducts> call, Response<ResponseCurrentAccountProducts> response) {
        listener.onCurrentAccountProductsSuccess(response);
    }

    public interface CurrentAccountProductsListener {
        void onCurrentAccountProductsFailed(String message, ErrorObj errorObj);

        void onCurrentAccountProductsSuccess(Response<ResponseCurrentAccountProducts> response);
    }
}
