/*
 * Requests parameter data through NetworkService and relays the outcome to a caller-supplied
 * listener. Each load method wraps its listener in a TaskCallback adapter, merges the caller's
 * headers with the input's custom headers, creates the service with the encryption flag and hands
 * the call to the inherited executeTask under the input's component tag. Each constructor stores
 * one listener type only, so loadResult needs an instance built with a ParameterResultListener and
 * loadStatus one built with a ParameterStatusListener.
 */
package app.parameter;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GenericParameterModel extends BaseServiceActivity {

    private ParameterResultListener resultCallback;
    private ParameterStatusListener statusCallback;
    /**
     * Adapters are kept in fields and replaced on every load call, so only the one from the latest
     * call is held.
     */
    private TaskCallback<ResponseGenericParameter> resultTask;
    private TaskCallback<ResponseGenericParameter> statusTask;

    public interface ParameterResultListener {
        void onResultSuccess(Response<ResponseGenericParameter> response);

        void onResultFailed(String message, ErrorObj errorObj);
    }

    public interface ParameterStatusListener {
        void onStatusSuccess(Response<ResponseGenericParameter> response);

        void onStatusFailed(String message, ErrorObj errorObj);
    }

    public GenericParameterModel(ParameterResultListener resultCallback){
        this.resultCallback = resultCallback;
    }

    public void loadResult(boolean isEncrypted, HashMap<String, String> headers, BaseInput input) {
        resultTask = new TaskCallback<ResponseGenericParameter>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                resultCallback.onResultFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericParameter> call, Response<ResponseGenericParameter> response) {
                resultCallback.onResultSuccess(response);
            }
        };

        // The result request carries no data, unlike the status request, which forwards the
        // input's extended properties.
        RequestEmpty parametersResultParams = new RequestEmpty();

        Call<ResponseGenericParameter> parametersResultCall = NetworkService.create(
                mergeMaps(headers, input.getCustomExtraHeaders()), isEncrypted)
                .getParametersResult(parametersResultParams);

        executeTask(input.getComponentTag(), parametersResultCall, resultTask, ResponseGenericParameter.class);
    }

    /**
     * Leaves resultCallback null, so an instance built this way serves only loadStatus.
     */
    public GenericParameterModel(ParameterStatusListener statusCallback){
        this.statusCallback = statusCallback;
    }

    public void loadStatus(boolean isEncrypted, HashMap<String, String> headers, BaseInput input) {

        // Same adapter pattern as loadResult, mapping task success and failure onto the status
        // listener.
        statusTask = new TaskCallback<ResponseGenericParameter>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                statusCallback.onStatusFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericParameter> call, Response<ResponseGenericParameter> response) {
                statusCallback.onStatusSuccess(response);
            }
        };

        RequestEmpty parametersStatusParams = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseGenericParameter> parametersStatusCall = NetworkService.create(
                mergeMaps(headers, input.getCustomExtraHeaders()), isEncrypted)
                .getParametersStatus(parametersStatusParams);

        executeTask(input.getComponentTag(), parametersStatusCall, statusTask, ResponseGenericParameter.class);
    }
}
