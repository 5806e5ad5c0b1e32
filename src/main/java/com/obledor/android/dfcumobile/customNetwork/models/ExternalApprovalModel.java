/*
 * Sends an external approval request through MobileApiInterface and reports the outcome to a
 * single listener. getExternalApproval creates the Retrofit call and passes it to executeTask with
 * this object registered as the TaskCallback. onTaskSuccess and onTaskFailed then hand their
 * arguments straight to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExternalApproval;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalApproval;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ExternalApprovalModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseExternalApproval> {

    /**
     * The implementer gets the unparsed Response, or the failure message and ErrorObj.
     */
    public interface ExternalApprovalListener {
        void onExternalApprovalSuccess(Response<ResponseExternalApproval> response);

        void onExternalApprovalFailed(String error, ErrorObj errorObj);

    }

    /**
     * It is not null-checked, so a null listener would throw whenever a task completes or fails.
     */
    private ExternalApprovalListener listener;

    public ExternalApprovalModel(ExternalApprovalListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onExternalApprovalFailed(error, errorObj);
    }

    /**
     * The listener receives the Response as it is. Any status or body check is its responsibility.
     */
    @Override
    public void onTaskSuccess(Call<ResponseExternalApproval> call, Response<ResponseExternalApproval> response) {
        listener.onExternalApprovalSuccess(response);
    }


    public void getExternalApproval(int taskId, boolean isSecure, HashMap<String, String> headers, RequestExternalApproval model) {
        // The headers and isSecure flag configure a new service for each request, and the model is
        // sent as the body.
        Call<ResponseExternalApproval> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getExternalApproval(model);

        executeTask(taskId, call, this, ResponseExternalApproval.class);
    }
}
