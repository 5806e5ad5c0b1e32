/*
 * Loads the available transfer types from the mobile API and delivers them to a listener.
 * GetTransferTypes takes only a task id, headers and a secure flag, because it always sends a
 * freshly built empty request. The call runs through the inherited executeTask, with this model as
 * the TaskCallback. The success and failure callbacks forward the outcome unchanged to the
 * GetTransferTypeListener given at construction.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GetTransfersTypeModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGetTransfersType> {
    /**
     * Set only in the constructor. A null listener would fail in either callback, since neither
     * checks it.
     */
    private GetTransferTypeListener listener;

    public GetTransfersTypeModel(GetTransferTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Success carries the whole Response; failure carries the message and ErrorObj from the base
     * class.
     */
    public interface GetTransferTypeListener {
        void onGetTransferTypeSuccess(Response<ResponseGetTransfersType> response);

        void onGetTransferTypeFailed(String message, ErrorObj obj);
    }

    /**
     * <br><b>Description:</b> Get transfers types
     */
    public void GetTransferTypes(int taskId, boolean isSecure, HashMap<String, String> headers) {
        // A new RequestEmpty is made for each call, so only the headers and isSecure can differ
        // between requests. The local named service holds the Call.
        Call<ResponseGetTransfersType> service = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getTransferType(new RequestEmpty());
        executeTask(taskId, service, this, ResponseGetTransfersType.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseGetTransfersType> call, Response<ResponseGetTransfersType> response) {
        // No transfer types are read here; the response goes to the listener as is.
        listener.onGetTransferTypeSuccess(response);
    }

    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // Passes the failure details on unchanged.
        listener.onGetTransferTypeFailed(errMessage, errObject);
    }
}
