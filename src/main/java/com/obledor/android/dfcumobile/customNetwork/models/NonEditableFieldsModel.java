/*
 * Retrieves the set of non-editable fields by passing a RequestEmpty to
 * MobileApiInterface.getNonEditableFields. The service is built by
 * NetworkService.createCustomService from the caller's headers and path flag. The call runs
 * through the inherited executeTask, with this object as the TaskCallback. Both callback overrides
 * forward to a NonEditableFieldListener, whose name and methods use the singular "Field".
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNonEditableFields;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class NonEditableFieldsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseNonEditableFields> {

    /**
     * Set once in the constructor; it is the only state the class keeps.
     */
    private NonEditableFieldListener listener;

    public NonEditableFieldsModel(NonEditableFieldListener nonEditableFieldListener) {
        this.listener = nonEditableFieldListener;
    }

    /**
     * The caller provides the empty request, and every argument is passed on unchanged.
     */
    public void makeNonEditableFieldsCall(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestEmpty request) {
        Call<ResponseNonEditableFields> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getNonEditableFields(request);
        executeTask(taskId, call, this, ResponseNonEditableFields.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onNonEditableFieldFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseNonEditableFields> call, Response<ResponseNonEditableFields> response) {
        // The listener receives the Response itself rather than a parsed body.
        listener.onNonEditableFieldSuccess(response);
    }

    public interface NonEditableFieldListener {
        void onNonEditableFieldFailed(String message, ErrorObj errorObj);

        void onNonEditableFieldSuccess(Response<ResponseNonEditableFields> response);
    }

}
