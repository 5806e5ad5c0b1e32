/*
 * Asks the mobile API whether a cut-off applies and passes the answer to a listener. isCutOff
 * takes a task id, headers, a secure flag and a caller-supplied empty request. It builds the
 * Retrofit call and runs it through the inherited executeTask, with this model as the callback.
 * The two overrides forward success or failure to the IsCutOffListener given at construction.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseIsCutOff;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class IsCutOffModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseIsCutOff> {

    private static final String TAG = IsCutOffModel.class.getSimpleName();

    /**
     * Only the constructor sets this field, and both callbacks rely on it being non-null.
     */
    private IsCutOffListener listener;

    /**
     * Unlike the other listeners, these methods are named after the check itself. Success still
     * receives the whole Response, not a boolean.
     */
    public interface IsCutOffListener {
        void isCutOffSuccess(Response<ResponseIsCutOff> response);

        void isCutOffFailed(String message, ErrorObj obj);
    }

    public IsCutOffModel(IsCutOffListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b>Get Is cut off
     */
    public void isCutOff(int taskId, boolean isSecure,
                         HashMap<String, String> headers, RequestEmpty requestEmpty) {
        // The caller's RequestEmpty is forwarded as given. headers and isSecure configure the
        // service for this request.
        Call<ResponseIsCutOff> call = NetworkService
                .createCustomService(headers, isSecure, MobileApiInterface.class)
                .isCutOff(requestEmpty);
        // taskId goes to the base class unchanged, and the answer arrives only through the
        // callbacks.
        executeTask(taskId, call, this, ResponseIsCutOff.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseIsCutOff> call, Response<ResponseIsCutOff> response) {
        // The cut-off answer is not read here; the listener must take it from the Response body.
        listener.isCutOffSuccess(response);
    }


    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // Failure details are forwarded without change.
        listener.isCutOffFailed(errMessage, errObject);
    }
}
