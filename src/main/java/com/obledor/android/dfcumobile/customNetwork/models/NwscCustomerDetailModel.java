/*
 * Requests NWSC customer details and passes the result to a listener given at construction.
 * getNwscCustomerDetail builds a Retrofit call on the custom MobileApiInterface service and hands
 * it to the inherited executeTask with this object as callback, so the outcome arrives in
 * onTaskSuccess or onTaskFailed and is forwarded unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNwscCustomerDetail;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscCustomerDetail;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class NwscCustomerDetailModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseNwscCustomerDetail> {

    /**
     * Set only by the constructor and used without a null check by both callbacks, so it must be
     * non-null.
     */
    private NwscCustomerDetailListener listener;

    public NwscCustomerDetailModel(NwscCustomerDetailListener listener) {
        this.listener = listener;
    }

    public void getNwscCustomerDetail(int requestId, boolean secureConnection, HashMap<String, String> header, RequestNwscCustomerDetail requestNwscCustomerDetail) {
        Call<ResponseNwscCustomerDetail> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getNwscCustomerDetail(requestNwscCustomerDetail);
        executeTask(requestId, call, this, ResponseNwscCustomerDetail.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onNwscCustomerDetailFailed(errorMessage, errorObj);
    }

    /**
     * The Call is not forwarded; the listener gets only the Response, with its status and body.
     */
    @Override
    public void onTaskSuccess(Call<ResponseNwscCustomerDetail> successfulCall, Response<ResponseNwscCustomerDetail> success) {
        listener.onNwscCustomerDetailSuccess(success);
    }

    public interface NwscCustomerDetailListener {
        void onNwscCustomerDetailFailed(String errorMessage, ErrorObj errorObj);

        void onNwscCustomerDetailSuccess(Response<ResponseNwscCustomerDetail> success);
    }
}
