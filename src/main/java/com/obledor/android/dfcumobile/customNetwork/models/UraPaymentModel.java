/*
 * Submits Ura payments and relays each result to the listener given at construction.
 * makeUraPayment passes the getUraPayment call to the inherited executeTask with this object as
 * the callback. The base class then calls onTaskSuccess or onTaskFailed, which forward to the
 * listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUraPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UraPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUraPayment> {

    /**
     * Must be non-null when a result arrives, since both callbacks call it unguarded.
     */
    private UraPaymentListener listener;

    public UraPaymentModel(UraPaymentListener listener) {
        this.listener = listener;
    }
    
    public void makeUraPayment(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                 RequestUraPayment reqObj) {
        // The service is created per call from extraheaders and isMerchant; serviceTag reaches
        // executeTask but not the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUraPayment(reqObj),
                this,
                ResponseUraPayment.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // The message and error object are forwarded as received.
        listener.onUraPaymentFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUraPayment> call, Response<ResponseUraPayment>
            response) {
        listener.onUraPaymentSuccess(response);
    }
    
    
    public interface UraPaymentListener{
        void onUraPaymentSuccess(Response<ResponseUraPayment> response);
        void onUraPaymentFailed(String message, ErrorObj error);
    }
}
