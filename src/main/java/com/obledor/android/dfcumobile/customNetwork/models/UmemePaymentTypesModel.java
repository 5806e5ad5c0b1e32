/*
 * Requests the list of Umeme payment types and passes the outcome to the listener given at
 * construction. getUmemePaymentTypes sends the request through the inherited executeTask with this
 * object as the callback. Results return through onTaskSuccess or onTaskFailed, which forward them
 * to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePaymentTypes;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UmemePaymentTypesModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUmemePaymentTypes> {

    /**
     * Called by both callbacks with no null check.
     */
    private UmemePaymentTypesListener listener;

    public UmemePaymentTypesModel(UmemePaymentTypesListener listener) {
        this.listener = listener;
    }
    
    /**
     * The request is a RequestEmpty with no fields of its own, but the caller still supplies the
     * instance, and it is passed straight to the getUmemePaymentTypes endpoint.
     */
    public void getUmemePaymentTypes(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                RequestEmpty reqObj) {
        // The service is built per call from extraheaders and isMerchant; serviceTag goes only to
        // executeTask, not to the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUmemePaymentTypes(reqObj),
                this,
                ResponseUmemePaymentTypes.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onUmemePaymentTypesFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUmemePaymentTypes> call, Response<ResponseUmemePaymentTypes>
            response) {
        // The Response is forwarded whole, so the listener extracts the payment types itself.
        listener.onUmemePaymentTypesSuccess(response);
    }
    
    
    public interface UmemePaymentTypesListener{
        void onUmemePaymentTypesSuccess(Response<ResponseUmemePaymentTypes> response);
        void onUmemePaymentTypesFailed(String message, ErrorObj error);
    }
}
