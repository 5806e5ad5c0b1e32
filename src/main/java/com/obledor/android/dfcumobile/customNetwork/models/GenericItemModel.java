/*
 * Requests a generic item from the mobile API and relays the reply to a GenericItemListener.
 * getGenericItem builds the Retrofit call and starts it through the inherited executeTask, with
 * this model as the callback. The base class then reports completion through onTaskSuccess or
 * onTaskFailed, and each maps one-to-one onto a listener method.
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

public class GenericItemModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGenericItem> {
    /**
     * Stored once from the constructor and used by both callbacks without a null check.
     */
    private GenericItemListener listener;

    public interface GenericItemListener {
        void onGenericItemSuccess(Response<ResponseGenericItem> response);

        void onGenericItemFailed(String message, ErrorObj obj);
    }

    public GenericItemModel(GenericItemListener listener) {
        this.listener = listener;
    }

    /**
     * The request object is sent as given; this method neither validates it nor fills it in.
     */
    public void getGenericItem(int taskId, boolean isSecure, HashMap<String, String> headers, RequestGenericItem requestGenericItem) {

        // headers and isSecure set up the service for this single request.
        Call<ResponseGenericItem> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getGenericItem(requestGenericItem);
        // taskId goes to the base class unchanged; completion arrives through the callbacks below,
        // not as a return value.
        executeTask(taskId, call, this, ResponseGenericItem.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseGenericItem> call, Response<ResponseGenericItem> response) {
        // The full Response, not just its body, is handed on, and the failure path below likewise
        // forwards the message and ErrorObj untouched.
        listener.onGenericItemSuccess(response);
    }

    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        listener.onGenericItemFailed(errMessage, errObject);
    }
}
