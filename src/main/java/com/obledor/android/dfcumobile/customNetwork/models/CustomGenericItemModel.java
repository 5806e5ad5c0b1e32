/*
 * Fetches a generic item from MobileApiInterface and passes the outcome to a listener fixed at
 * construction. getCustomGenericItem builds a Retrofit Call with the caller's headers,
 * progress-dialog flag and RequestGenericItem, then hands it to the inherited executeTask with
 * this model as the callback. onTaskFailed and onTaskSuccess forward their arguments to the
 * listener unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CustomGenericItemModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGenericItem> {

    /**
     * Must be non-null, because both callbacks use it without checking.
     */
    private CustomGenericItemListener listener;
    public CustomGenericItemModel (CustomGenericItemListener listener){
        this.listener = listener;
    }

    public void getCustomGenericItem(int transactionId, boolean showProgressDialog, HashMap<String, String> headers, RequestGenericItem request){
        // The request object is handed to the service method as given.
        Call<ResponseGenericItem> call = NetworkService.createCustomService(headers, showProgressDialog,
                MobileApiInterface.class).getCustomGenericItem(request);
        // The class literal matches the Call's type parameter; transactionId is not relayed to the
        // listener.
        executeTask(transactionId, call, this, ResponseGenericItem.class);

    }

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        listener.onCustomGenericItemFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericItem> call, Response<ResponseGenericItem> response) {
        // Forwards the full Response; the listener unwraps body() itself.
        listener.onCustomGenericItemSuccess(response);
    }

    public interface CustomGenericItemListener {
        void onCustomGenericItemFailed(String taskErrorMessage, ErrorObj errorObj);
        void onCustomGenericItemSuccess(Response<ResponseGenericItem> response);
    }
}
