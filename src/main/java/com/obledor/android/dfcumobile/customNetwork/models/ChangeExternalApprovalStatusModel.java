/*
 * Sends a request to change an external approval status and reports the outcome to a
 * ChangeExternalApprovalStatusListener. makeChangeExternalApprovalStatus creates the
 * MobileApiInterface service with the given headers and encryption flag and obtains the Call. It
 * runs the Call through the inherited executeTask with this object registered as the TaskCallback.
 * onTaskFailed and onTaskSuccess forward the result unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestChangeExternalApprovalStatus;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseChangeExternalApprovalStatus;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeExternalApprovalStatusModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseChangeExternalApprovalStatus> {
    /**
     * Set only in the constructor and dereferenced without a null check, so it must be non-null
     * before any result arrives.
     */
    private ChangeExternalApprovalStatusListener listener;

    public ChangeExternalApprovalStatusModel(ChangeExternalApprovalStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The request object is sent as supplied. requestId reaches executeTask unchanged, together
     * with the response class.
     */
    public void makeChangeExternalApprovalStatus(int requestId, boolean encrypt, HashMap<String, String> headers, RequestChangeExternalApprovalStatus request) {
        Call<ResponseChangeExternalApprovalStatus> call = NetworkService
                .createCustomService(headers, encrypt, MobileApiInterface.class)
                .makeChangeExternalApprovalStatus(request);
        executeTask(requestId, call, this, ResponseChangeExternalApprovalStatus.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onChangeExternalApprovalStatusFailed(message, errorObj);
    }

    /**
     * Only the Response is passed on. The listener must read and check body() itself.
     */
    @Override
    public void onTaskSuccess(Call<ResponseChangeExternalApprovalStatus> call, Response<ResponseChangeExternalApprovalStatus> response) {
        listener.onChangeExternalApprovalStatusSuccess(response);
    }

    public interface ChangeExternalApprovalStatusListener {
        void onChangeExternalApprovalStatusFailed(String message, ErrorObj errorObj);

        void onChangeExternalApprovalStatusSuccess(Response<ResponseChangeExternalApprovalStatus> response);
    }
}
