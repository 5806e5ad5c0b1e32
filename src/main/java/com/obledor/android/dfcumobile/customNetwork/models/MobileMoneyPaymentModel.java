/*
 * Submits a mobile-money payment and relays the result to a MobileMoneyPaymentListener. The model
 * method is named makeMobileMoneyPayment, but the interface method it invokes is
 * getMobileMoneyPayment, which matters when tracing the endpoint. The call goes through the
 * inherited executeTask with this object as the TaskCallback. Its two overrides pass their
 * arguments through unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestMobileMoneyPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MobileMoneyPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseMobileMoneyPayment> {

    /**
     * The only state; it is set in the constructor and used by both callbacks.
     */
    private MobileMoneyPaymentListener listener;

    public MobileMoneyPaymentModel(MobileMoneyPaymentListener mobileMoneyPaymentListener) {
        this.listener = mobileMoneyPaymentListener;
    }

    public void makeMobileMoneyPayment(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestMobileMoneyPayment request) {
        // The headers and path flag go to createCustomService, and the request goes unchanged to
        // the interface method.
        Call<ResponseMobileMoneyPayment> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getMobileMoneyPayment(request);
        executeTask(taskId, call, this, ResponseMobileMoneyPayment.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onMobileMoneyPaymentFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMobileMoneyPayment> call, Response<ResponseMobileMoneyPayment> response) {
        // Hands the full Response to the listener, which must unwrap the body.
        listener.onMobileMoneyPaymentSuccess(response);
    }

    public interface MobileMoneyPaymentListener {
        void onMobileMoneyPaymentFailed(String message, ErrorObj errorObj);

        void onMobileMoneyPaymentSuccess(Response<ResponseMobileMoneyPayment> response);
    }

}
