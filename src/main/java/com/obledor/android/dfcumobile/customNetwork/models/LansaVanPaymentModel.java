/*
 * Submits LansaVan payment requests and relays each result to the listener supplied at
 * construction. makeLansaVanPayment passes the request call to the inherited executeTask with this
 * object as the callback. The base class answers through onTaskSuccess or onTaskFailed, which
 * forward to the listener without changing anything.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLansaVanPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Payment counterpart of LansaVanDetailsModel, with the same relay-to-listener shape.
 */
public class LansaVanPaymentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseLansaVanPayment> {

    /**
     * Both callbacks call this without a null check, so a null listener fails only when a result
     * is delivered, not at construction.
     */
    private LansaVanPaymentListener listener;

    public LansaVanPaymentModel(LansaVanPaymentListener listener) {
        this.listener = listener;
    }

    /**
     * Sends reqObj to the getLansaVanPayment endpoint on a service created per call from
     * extraheaders and isMerchant.
     */
    public void makeLansaVanPayment(int serviceTag, boolean isMerchant, HashMap<String, String>
            extraheaders,
                                        RequestLansaVanPayment reqObj) {
        // serviceTag and the response class go to executeTask along with the call, but the tag is
        // not relayed to the listener, so a listener shared by several models cannot tell their
        // results apart by tag here.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getLansaVanPayment(reqObj),
                this,
                ResponseLansaVanPayment.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // The message and errorObj from the base class are forwarded as received.
        listener.onLansaVanPaymentFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseLansaVanPayment> call, Response<ResponseLansaVanPayment>
            response) {
        listener.onLansaVanPaymentSuccess(response);
    }


    public interface LansaVanPaymentListener{
        void onLansaVanPaymentSuccess(Response<ResponseLansaVanPayment> response);
        void onLansaVanPaymentFailed(String message, ErrorObj error);
    }
}
