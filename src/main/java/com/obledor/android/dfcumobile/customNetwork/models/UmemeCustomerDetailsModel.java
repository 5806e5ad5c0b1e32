/*
 * Fetches Umeme customer details and passes the result to the listener given at construction.
 * getUmemeCustomerDetails sends the request through the inherited executeTask with this object as
 * the callback. Results come back through onTaskSuccess or onTaskFailed, which forward directly to
 * the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUmemeCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemeCustomerDetails;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UmemeCustomerDetailsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUmemeCustomerDetails> {

    /**
     * Read by both callbacks with no null check, so a null listener causes an error only when the
     * request completes.
     */
    private UmemeCustomerDetailsListener listener;

    public UmemeCustomerDetailsModel(UmemeCustomerDetailsListener listener) {
        this.listener = listener;
    }
    
    public void getUmemeCustomerDetails(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                RequestUmemeCustomerDetails reqObj) {
        // The custom service is created per call from extraheaders and isMerchant. serviceTag
        // reaches executeTask but not the listener, so the listener cannot tell two concurrent
        // lookups apart by tag.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUmemeCustomerDetails(reqObj),
                this,
                ResponseUmemeCustomerDetails.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onUmemeCustomerDetailsFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUmemeCustomerDetails> call, Response<ResponseUmemeCustomerDetails>
            response) {
        // The whole Response goes to the listener; this class never inspects its status or body.
        listener.onUmemeCustomerDetailsSuccess(response);
    }
    
    
    public interface UmemeCustomerDetailsListener{
        void onUmemeCustomerDetailsSuccess(Response<ResponseUmemeCustomerDetails> response);
        void onUmemeCustomerDetailsFailed(String message, ErrorObj error);
    }
}
