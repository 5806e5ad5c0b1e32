/*
 * Fetches the branch list and reports the outcome to one listener given at construction.
 * getBranches builds a Retrofit Call from MobileApiInterface using the caller's headers and
 * progress-dialog flag, then passes it to the inherited executeTask with this model as the
 * callback. The result comes back through onTaskFailed or onTaskSuccess, which forward it
 * unchanged to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BelneNexBranchesModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBranches> {

    /**
     * Must be non-null before any callback runs, because both callbacks dereference it without a
     * check.
     */
    private BelneNexBranchesListener listener;
    public BelneNexBranchesModel (BelneNexBranchesListener listener){
        this.listener = listener;
    }

    public void getBranches(int transactionId, boolean showProgressDialog, HashMap<String, String> headers){

        // The service call takes no request body, so the headers map is the only per-request
        // input.
        Call<ResponseBranches> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).getBranches();
        executeTask(transactionId, call, this, ResponseBranches.class);


    }

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        listener.onBelneNexBranchesFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBranches> call, Response<ResponseBranches> response) {
        // The Call argument is dropped; the listener gets the whole Retrofit Response and reads
        // body() itself.
        listener.onBelneNexBranchesSuccess(response);
    }

    public interface BelneNexBranchesListener {
        void onBelneNexBranchesFailed(String taskErrorMessage, ErrorObj errorObj);
        void onBelneNexBranchesSuccess(Response<ResponseBranches> response);
    }
}
