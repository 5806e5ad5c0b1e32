/*
 * Requests a nonce from the mobile API and gives the result to a listener. The caller passes a
 * task id, headers, a secure flag and an empty request object to getNonce. That method builds the
 * Retrofit call and runs it through the inherited executeTask, with this model as the callback.
 * The success and failure overrides forward to the GetNonceListener set in the constructor.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetNonce;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GetNonceModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGetNonce> {


    /**
     * Stored from the constructor and never changed; both callbacks dereference it directly.
     */
    private GetNonceListener getNonceListener;


    public GetNonceModel(GetNonceListener getNonceListener) {
        this.getNonceListener = getNonceListener;
    }

    /**
     * The success method receives the raw Response, so the listener reads the nonce from its body
     * itself.
     */
    public interface GetNonceListener {
        void onGetNonceSuccess(Response<ResponseGetNonce> responseGetNonce);

        void onGetNonceFailed(String message, ErrorObj errorObj);
    }

    /**
     * <br><b>Description:</b> Get nonce
     */
    public void getNonce(int taskId, boolean isSecure, HashMap<String, String> headers, RequestEmpty requestGetNonce) {
        // Unlike models that build their own empty body, this one takes the RequestEmpty from the
        // caller and forwards it as given.
        Call<ResponseGetNonce> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getNonce(requestGetNonce);
        executeTask(taskId, call, this, ResponseGetNonce.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetNonce> call, Response<ResponseGetNonce> response) {
        // Hands over the full Response. The failure override below also forwards its arguments
        // unchanged.
        getNonceListener.onGetNonceSuccess(response);
    }

    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        getNonceListener.onGetNonceFailed(errMessage, errObject);
    }
}
