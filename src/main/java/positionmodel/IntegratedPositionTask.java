/*
 * Fetches the integrated position with one POST and reports the result to the callback given at
 * construction. getIntegratedPosition turns the input into a JSON body and builds a Retrofit
 * service that carries the caller's headers merged with the input's. It then runs the call through
 * the inherited executeTask, whose two task callbacks forward either the raw response or a message
 * with an ErrorObj.
 */
package positionmodel;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the customer's integrated position (all products with their balances).
 */
public class IntegratedPositionTask extends BaseServiceActivity {

    public interface IntegratedPositionCallback {
        void onResponse(Response<ResponseIntegratedPosition> response);

        void onFailed(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/integratedPosition/integratedPosition")
        Call<ResponseIntegratedPosition> getIntegratedPosition(@Body JsonObject request);
    }

    /**
     * Set only in the constructor; a null callback means the result of every request is discarded.
     */
    private IntegratedPositionCallback integratedPositionCallback;

    public IntegratedPositionTask(IntegratedPositionCallback integratedPositionCallback) {
        this.integratedPositionCallback = integratedPositionCallback;
    }

    /**
     * input is required: its custom headers and component tag are read without a null check.
     * isRefresh is passed unchanged to createCustomService.
     */
    public void getIntegratedPosition(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        // A new service proxy is created for each call, so headers can differ from one request to
        // the next.
        Call<ResponseIntegratedPosition> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getIntegratedPosition(body);
        // The component tag, the call and the expected response class are handed to executeTask
        // together. Which callback runs is decided there.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseIntegratedPosition>() {
            @Override
            public void onTaskSuccess(Call<ResponseIntegratedPosition> call, Response<ResponseIntegratedPosition> response) {
                // Success hands over the full Retrofit response, so the receiver reads the body
                // and status itself.
                if (integratedPositionCallback != null) {
                    integratedPositionCallback.onResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                // Failure is forwarded only when a callback exists; otherwise it is ignored.
                if (integratedPositionCallback != null) {
                    integratedPositionCallback.onFailed(message, error);
                }
            }
        }, ResponseIntegratedPosition.class);
    }
}
