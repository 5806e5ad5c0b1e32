/*
 * Submits Uedcl payment requests and relays the outcome to the listener given at construction.
 * makeUedclPayment hands the getUedclPayment call to the inherited executeTask with this object as
 * the callback. The base class then calls onTaskSuccess or onTaskFailed, and each forwards to the
 * listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUedclPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UedclPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUedclPayment> {

    /**
     * Must be non-null before any result comes back, since both callbacks call it unguarded.
     */
    private UedclPaymentListener listener;

    public UedclPaymentModel(UedclPaymentListener listener) {
        this.listener = listener;
    }
    
    public void makeUedclPayment(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                 RequestUedclPayment reqObj) {
        // The service is rebuilt from extraheaders and isMerchant on each call, so headers can
        // differ from one request to the next; serviceTag is not handed on to the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUedclPayment(reqObj),
                this,
                ResponseUedclPayment.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onUedclPaymentFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUedclPayment> call, Response<ResponseUedclPayment>
            response) {
        // Only the Response reaches the listener; the Call is discarded.
        listener.onUedclPaymentSuccess(response);
    }
    
    
    public interface UedclPaymentListener{
        void onUedclPaymentSuccess(Response<ResponseUedclPayment> response);
        void onUedclPaymentFailed(String message, ErrorObj error);
    }
}
