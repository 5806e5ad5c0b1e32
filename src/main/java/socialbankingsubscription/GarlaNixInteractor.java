/*
 * Sends the subscription activation and deactivation requests and reports each outcome to the
 * listener of that method. Both methods build a JSON body from the input, add the caller's
 * executionType as ExecutionType, create the Retrofit service with merged headers and run the call
 * through executeTask under the input's component tag. Both requests post to the same path, so
 * only the ExecutionType in the body tells them apart. Which listener hears back depends on the
 * method called, not on that value.
 */
package socialbankingsubscription;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Activates or deactivates the P2P (GarlaNix) subscription. The execution type (1 activate,
 * 2 deactivate) travels in the request as ExecutionType.
 */
public class GarlaNixInteractor extends BaseServiceActivity {

    public interface ActivationListener {
        void onActivateSuccess(Response<ResponseGeneric> response);

        void onActivateError(String message, ErrorObj error);
    }

    public interface DeactivationListener {
        void onDeactivateSuccess(Response<ResponseGeneric> response);

        void onDeactivateError(String message, ErrorObj error);
    }

    /**
     * Both methods map to one endpoint and differ only in name, so the body alone tells the server
     * what to do.
     */
    public interface Service {
        @POST("private/garlaNix/manageSubscription")
        Call<ResponseGeneric> requestActivation(@Body JsonObject request);

        @POST("private/garlaNix/manageSubscription")
        Call<ResponseGeneric> requestDeactivation(@Body JsonObject request);
    }

    /**
     * Either listener may be null; requests of that kind then finish without reporting.
     */
    private ActivationListener activationListener;
    private DeactivationListener deactivationListener;

    public GarlaNixInteractor(ActivationListener activationListener, DeactivationListener deactivationListener) {
        this.activationListener = activationListener;
        this.deactivationListener = deactivationListener;
    }

    public void requestActivation(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input, int executionType) {
        JsonObject body = InputRequestBody.of(input);
        // Added after the body is built, so it replaces any ExecutionType the input itself
        // produced.
        body.addProperty("ExecutionType", executionType);
        // input must not be null, since its custom headers and component tag are read; they are
        // merged with the caller's headers for this one service.
        Call<ResponseGeneric> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .requestActivation(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                if (activationListener != null) {
                    activationListener.onActivateSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (activationListener != null) {
                    activationListener.onActivateError(message, error);
                }
            }
        }, ResponseGeneric.class);
    }

    public void requestDeactivation(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input, int executionType) {
        JsonObject body = InputRequestBody.of(input);
        // As in activation, the value is written unchecked, so a mismatched executionType still
        // reaches onDeactivateSuccess or onDeactivateError.
        body.addProperty("ExecutionType", executionType);
        Call<ResponseGeneric> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .requestDeactivation(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                if (deactivationListener != null) {
                    deactivationListener.onDeactivateSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (deactivationListener != null) {
                    deactivationListener.onDeactivateError(message, error);
                }
            }
        }, ResponseGeneric.class);
    }
}
