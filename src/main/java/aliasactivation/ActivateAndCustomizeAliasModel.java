package aliasactivation;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Activates the user's alias and sets the new access code, which the caller has already encrypted.
 */
public class ActivateAndCustomizeAliasModel extends BaseServiceActivity
        implements BaseServiceActivity.TaskCallback<ResponseGenericConfirmation> {

    public interface ActivateAndCustomizeAliasListener {
        void onActivationResponse(Response<ResponseGenericConfirmation> activationResponse);

        void onActivationFailed(String message, ErrorObj error);
    }

    public interface Service {
        @POST("public/registration/activateAndCustomizeAlias")
        Call<ResponseGenericConfirmation> activateAndCustomizeAlias(@Body JsonObject request);
    }

    private final ActivateAndCustomizeAliasListener listener;

    public ActivateAndCustomizeAliasModel(ActivateAndCustomizeAliasListener listener) {
        this.listener = listener;
    }

    /**
     * @param encryptedAccessCode the new access code, encrypted; it replaces the clear one of the
     *                            input in the request
     */
    public void activateAndCustomizeAlias(boolean isRefresh, HashMap<String, String> extraHeaders, String encryptedAccessCode,
                                          ActivateAndCustomizeAliasInput input) {
        JsonObject body = InputRequestBody.of(input, "NewAccessCode", encryptedAccessCode);
        Call<ResponseGenericConfirmation> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .activateAndCustomizeAlias(body);
        executeTask(input.getComponentTag(), call, this, ResponseGenericConfirmation.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
        if (listener != null) {
            listener.onActivationResponse(response);
        }
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        if (listener != null) {
            listener.onActivationFailed(message, error);
        }
    }
}
