/*
 * Places a letter-of-guarantee request via MobileApiInterface.makeLetterOfGuarantee on a service
 * that NetworkService.createCustomService builds from caller headers and a path flag. The Call is
 * started with the inherited executeTask, naming this object as the TaskCallback. The two
 * callbacks forward their arguments unchanged to the LetterOfGuaranteeListener held in the only
 * field, so the caller handles all error and response processing.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLetterOfGuarantee;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLetterOfGuarantee;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class LetterOfGuaranteeModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseLetterOfGuarantee> {

    /**
     * Assigned only in the constructor; no setter exists, so the listener stays fixed for the
     * object's lifetime.
     */
    private LetterOfGuaranteeListener listener;

    public LetterOfGuaranteeModel(LetterOfGuaranteeListener letterOfGuaranteeListener) {
        this.listener = letterOfGuaranteeListener;
    }

    /**
     * The request is passed to the interface as given, and taskId goes to executeTask unchanged.
     */
    public void makeLetterOfGuarantee(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestLetterOfGuarantee request) {
        Call<ResponseLetterOfGuarantee> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).makeLetterOfGuarantee(request);
        executeTask(taskId, call, this, ResponseLetterOfGuarantee.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onLetterOfGuaranteeFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseLetterOfGuarantee> call, Response<ResponseLetterOfGuarantee> response) {
        // Forwards the full Response, leaving the body check to the listener.
        listener.onLetterOfGuaranteeSuccess(response);
    }

    public interface LetterOfGuaranteeListener {
        void onLetterOfGuaranteeFailed(String message, ErrorObj errorObj);

        void onLetterOfGuaranteeSuccess(Response<ResponseLetterOfGuarantee> response);
    }

}
