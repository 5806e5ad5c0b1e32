/*
 * Fetches the branch list from the custom mobile API for account opening and reports the result to
 * a listener. getBranches builds a Retrofit call with no body, using only the headers and path
 * flag. It runs the call through the inherited executeTask with this object as callback, and the
 * two overrides pass failure or success straight to the listener. The response uses the shared
 * ResponseBranches type.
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

/**
 * Fetches the branches a new account (saving, current, fixed deposit, smart plan) can be opened
 * at. The request has no body; the result reaches the listener.
 */
public class SecondaryAccountOpeningBranchesModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBranches> {

    /**
     * Set once in the constructor and read by both callbacks, so it must be non-null when a result
     * arrives.
     */
    private SecondaryAccountOpeningBranchesListener listener;

    public SecondaryAccountOpeningBranchesModel(SecondaryAccountOpeningBranchesListener listener) {
        this.listener = listener;
    }

    public void getBranches(int taskId, boolean customServiceMainPath, HashMap<String, String> headers) {
        // Only the headers and the path flag shape this request, since the call takes no
        // arguments.
        Call<ResponseBranches> call = NetworkService.createCustomService(headers, customServiceMainPath, MobileApiInterface.class).getBranches();
        executeTask(taskId, call, this, ResponseBranches.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onSecondaryAccountOpeningBranchesFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBranches> call, Response<ResponseBranches> response) {
        listener.onSecondaryAccountOpeningBranchesSuccess(response);
    }

    public interface SecondaryAccountOpeningBranchesListener {
        void onSecondaryAccountOpeningBranchesFailed(String message, ErrorObj errorObj);

        void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response);
    }
}
