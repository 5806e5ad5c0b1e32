/*
 * Fetches LansaVan details over the network and passes the outcome to the listener given at
 * construction. getLansaVanDetails hands the request call to the inherited executeTask with this
 * object as the callback. The base class then reports back through onTaskSuccess or onTaskFailed,
 * and each forwards the result to the listener unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLansaVanDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanDetails;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests LansaVan details and, as the callback for that request, passes the result to the
 * listener.
 */
public class LansaVanDetailsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseLansaVanDetails> {

    /**
     * Set once in the constructor and called by both callbacks with no null check, so it must be
     * non-null by the time a result arrives.
     */
    private LansaVanDetailsListener listener;

    public LansaVanDetailsModel(LansaVanDetailsListener listener) {
        this.listener = listener;
    }

    public void getLansaVanDetails(int serviceTag, boolean isMerchant, HashMap<String, String>
            extraheaders,
                                        RequestLansaVanDetails reqObj) {
        // A new service is built on every call from extraheaders and isMerchant; serviceTag goes
        // only to executeTask and is never passed on to the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getLansaVanDetails(reqObj),
                this,
                ResponseLansaVanDetails.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onLansaVanDetailsFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseLansaVanDetails> call, Response<ResponseLansaVanDetails>
            response) {
        // The Call is dropped and the whole Response is forwarded, so the listener reads the
        // status and body itself.
        listener.onLansaVanDetailsSuccess(response);
    }


    public interface LansaVanDetailsListener{
        void onLansaVanDetailsSuccess(Response<ResponseLansaVanDetails> response);
        void onLansaVanDetailsFailed(String message, ErrorObj error);
    }
}
