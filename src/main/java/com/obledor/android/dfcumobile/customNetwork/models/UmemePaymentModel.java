/*
 * Submits Umeme payments and relays the results to the listener supplied at construction.
 * makeUmemePayment passes the getUmemePayment call to the inherited executeTask with this object
 * as the callback. The base class then calls onTaskSuccess or onTaskFailed, and each forwards to
 * the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUmemePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UmemePaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUmemePayment> {

    /**
     * Must be non-null when a result is delivered, because both callbacks call it unguarded.
     */
    private UmemePaymentListener listener;

    public UmemePaymentModel(UmemePaymentListener listener) {
        this.listener = listener;
    }
    
    public void makeUmemePayment(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                 RequestUmemePayment reqObj) {
        // A new service is built for each payment from extraheaders and isMerchant; serviceTag is
        // not relayed to the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUmemePayment(reqObj),
                this,
                ResponseUmemePayment.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onUmemePaymentFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUmemePayment> call, Response<ResponseUmemePayment>
            response) {
        // The Call is dropped; only the Response is forwarded.
        listener.onUmemePaymentSuccess(response);
    }
    
    
    public interface UmemePaymentListener{
        void onUmemePaymentSuccess(Response<ResponseUmemePayment> response);
        void onUmemePaymentFailed(String message, ErrorObj error);
    }
}
