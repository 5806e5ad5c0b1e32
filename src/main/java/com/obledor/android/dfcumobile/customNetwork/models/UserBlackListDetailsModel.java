/*
 * Fetches user blacklist details and passes the outcome to the listener supplied at construction.
 * getUserBlackListDetails sends the request through the inherited executeTask with this object as
 * the callback. The base class answers through onTaskSuccess or onTaskFailed, and each forwards
 * directly to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUserBlackListDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUserBlackListDetails;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UserBlackListDetailsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseUserBlackListDetails> {

    /**
     * Read by both callbacks without a null check, so a null listener causes an error only when
     * the lookup completes.
     */
    private UserBlackListDetailsListener listener;

    public UserBlackListDetailsModel(UserBlackListDetailsListener listener) {
        this.listener = listener;
    }
    
    public void getUserBlackListDetails(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                RequestUserBlackListDetails reqObj) {
        // Each call builds a new service from extraheaders and isMerchant. serviceTag goes only to
        // executeTask, so a listener shared by several lookups cannot tell their results apart by
        // tag.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getUserBlackListDetails(reqObj),
                this,
                ResponseUserBlackListDetails.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onUserBlackListDetailsFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUserBlackListDetails> call, Response<ResponseUserBlackListDetails>
            response) {
        // The whole Response reaches the listener; this class does not inspect its status or body.
        listener.onUserBlackListDetailsSuccess(response);
    }
    
    
    public interface UserBlackListDetailsListener{
        void onUserBlackListDetailsSuccess(Response<ResponseUserBlackListDetails> response);
        void onUserBlackListDetailsFailed(String message, ErrorObj error);
    }
}
