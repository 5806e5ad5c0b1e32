/*
 * Looks up a Uedcl transaction through the getUedclTransaction endpoint and reports the result to
 * the listener passed to the constructor. The lookup is started through the inherited executeTask
 * with this object as the callback. The base class answers through onTaskSuccess or onTaskFailed,
 * and each relays to the matching listener method.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUedclTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclTransaction;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UedclTransactionModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUedclTransaction> {

    /**
     * Used by both callbacks without a null check, so it has to be set to a real listener before a
     * lookup is started.
     */
    private UedclTransactionListener listener;

    public UedclTransactionModel(UedclTransactionListener listener) {
        this.listener = listener;
    }
    
    public void getUedclTransaction(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                RequestUedclTransaction reqObj) {
        // Each call builds a fresh service from extraheaders and isMerchant; serviceTag and the
        // response class go only to executeTask.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUedclTransaction(reqObj),
                this,
                ResponseUedclTransaction.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // The failure text and error object pass through untouched.
        listener.onUedclTransactionFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUedclTransaction> call, Response<ResponseUedclTransaction>
            response) {
        listener.onUedclTransactionSuccess(response);
    }
    
    
    public interface UedclTransactionListener{
        void onUedclTransactionSuccess(Response<ResponseUedclTransaction> response);
        void onUedclTransactionFailed(String message, ErrorObj error);
    }
}
