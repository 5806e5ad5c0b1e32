/*
 * Sends a cardless request and hands the result to a CardlessListener. makeCardless obtains the
 * Retrofit Call and passes it to the inherited executeTask with this model as callback. The two
 * overrides then forward the failure or the Response to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCardless;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCardless;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CardlessModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseCardless> {
    /**
     * Assigned once in the constructor and used in both callbacks without a null check.
     */
    private CardlessListener listener;

    public CardlessModel(CardlessListener listener) {
        this.listener = listener;
    }

    /**
     * headers and encrypt configure the created service. requestId is passed unchanged to
     * executeTask.
     */
    public void makeCardless(int requestId, boolean encrypt, HashMap<String, String> headers, RequestCardless request) {
        Call<ResponseCardless> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .makeCardless(request);
        executeTask(requestId, call, this, ResponseCardless.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onCardlessFailed(message, errorObj);
    }

    /**
     * The Call is dropped, and the listener reads body() from the Response itself.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCardless> call, Response<ResponseCardless> response) {
        listener.onCardlessSuccess(response);

    }

    public interface CardlessListener {
        void onCardlessFailed(String message, ErrorObj errorObj);

        void onCardlessSuccess(Response<ResponseCardless> response);
    }
}
