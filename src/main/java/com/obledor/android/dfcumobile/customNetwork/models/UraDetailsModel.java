/*
 * Fetches Ura details and reports the result to the listener passed to the constructor.
 * getUraDetails starts the request through the inherited executeTask with this object as the
 * callback. The base class answers through onTaskSuccess or onTaskFailed, and each relays to the
 * listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUraDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraDetails;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UraDetailsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUraDetails> {

    /**
     * Both callbacks use this without a null check, so it must be non-null before a request is
     * made.
     */
    private UraDetailsListener listener;

    public UraDetailsModel(UraDetailsListener listener) {
        this.listener = listener;
    }
    
    public void getUraDetails(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                RequestUraDetails reqObj) {
        // A fresh service comes from extraheaders and isMerchant on each call; serviceTag is not
        // handed on to the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUraDetails(reqObj),
                this,
                ResponseUraDetails.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onUraDetailsFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUraDetails> call, Response<ResponseUraDetails>
            response) {
        // Only the Response is passed on; the Call is discarded.
        listener.onUraDetailsSuccess(response);
    }
    
    
    public interface UraDetailsListener{
        void onUraDetailsSuccess(Response<ResponseUraDetails> response);
        void onUraDetailsFailed(String message, ErrorObj error);
    }
}
