/*
 * Sends an airtime payment request and reports the outcome to a listener. makeAirtimePayment
 * obtains a Retrofit Call and passes it to the inherited executeTask, with this object as the
 * TaskCallback. The result then comes back through onTaskFailed or onTaskSuccess, and each
 * forwards it to the matching listener method.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAirtimePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAirtimePayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class AirtimePaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseAirtimePayment> {
    /**
     * Set only in the constructor and used without a null check, so it must be non-null by the
     * time a result arrives.
     */
    private AirtimePaymentListener listener;

    public AirtimePaymentModel(AirtimePaymentListener listener) {
        this.listener = listener;
    }

    /**
     * headers and encrypt configure the MobileApiInterface service. requestId goes to executeTask
     * unchanged.
     */
    public void makeAirtimePayment(int requestId, boolean encrypt, HashMap<String, String> headers, RequestAirtimePayment request) {
        Call<ResponseAirtimePayment> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .getAirtimePayment(request);
        executeTask(requestId, call, this, ResponseAirtimePayment.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onAirtimePaymentFailed(message, errorObj);
    }

    /**
     * The Call argument is dropped. The listener gets the whole Retrofit Response, so it reads
     * body() and the status code itself.
     */
    @Override
    public void onTaskSuccess(Call<ResponseAirtimePayment> call, Response<ResponseAirtimePayment> response) {
        listener.onAirtimePaymentSuccess(response);

    }

    public interface AirtimePaymentListener {
        void onAirtimePaymentFailed(String message, ErrorObj errorObj);

        void onAirtimePaymentSuccess(Response<ResponseAirtimePayment> response);
    }
}
