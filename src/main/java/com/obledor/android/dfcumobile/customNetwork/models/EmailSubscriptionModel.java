/*
 * Subscribes an email address for notifications through MobileApiInterface and returns the result
 * to a listener. subscribeEmail builds the call and runs it through executeTask with this object
 * as the callback, so success and failure arrive at the overridden hooks and are relayed to the
 * listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSubscribeEmailNotification;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseEmailSubscription;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class EmailSubscriptionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseEmailSubscription> {


    /**
     * The success callback receives the whole Response; the failure callback receives the message
     * and ErrorObj.
     */
    public interface SubscriptionListener {
        void onSuccess(Response<ResponseEmailSubscription> response);
        void onFailed(String message, ErrorObj errorObj);
    }
    /**
     * The field is final, so the listener cannot be replaced after construction, but it is still
     * not null-checked.
     */
    private final SubscriptionListener listener;

    public EmailSubscriptionModel(SubscriptionListener listener){
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onFailed(message, errorObj);
    }

    /**
     * The Response is passed on unchecked, and the Call is discarded.
     */
    @Override
    public void onTaskSuccess(Call<ResponseEmailSubscription> call, Response<ResponseEmailSubscription> response) {
        listener.onSuccess(response);
    }

    public void subscribeEmail(Integer taskId, boolean isSecure, HashMap<String, String> auth, RequestSubscribeEmailNotification request) {
        // The auth map serves as the service headers. Here taskId is a boxed Integer rather than
        // an int.
        Call<ResponseEmailSubscription> call = NetworkService.createCustomService(auth, isSecure, MobileApiInterface.class)
                .emailSubscription(request);
        executeTask(taskId, call, this, ResponseEmailSubscription.class);
    }
}
