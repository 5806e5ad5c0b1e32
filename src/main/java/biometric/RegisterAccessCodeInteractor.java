/*
 * Posts a RegisterNewBiometricAccessCodeInput to the register-access-code endpoint and relays the
 * outcome to a RegisterAccessCodeCallback. registerAccessCode builds the call on the Service
 * interface declared here and hands it to executeTask with this object as the task callback. The
 * answer returns through onTaskSuccess or onTaskFailed, and each forwards it to the matching
 * callback method when a callback was given.
 */
package biometric;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Registers a new biometric access code (the device's key for a biometric login method) with the
 * server.
 */
public class RegisterAccessCodeInteractor extends BaseServiceActivity
        implements BaseServiceActivity.TaskCallback<ResponseRegisterNewBiometricAccessCode> {

    public interface RegisterAccessCodeCallback {
        void onRegisterAccessCodeSuccess(Response<ResponseRegisterNewBiometricAccessCode> response);

        void onRegisterAccessCodeFailed(String message, ErrorObj error);
    }

    /**
     * Retrofit description of the one POST endpoint; NetworkService.createCustomService creates
     * the implementation that sends the JSON body.
     */
    public interface Service {
        @POST("private/biometric/registerNewBiometricAccessCode")
        Call<ResponseRegisterNewBiometricAccessCode> registerAccessCode(@Body JsonObject request);
    }

    private final RegisterAccessCodeCallback callback;

    public RegisterAccessCodeInteractor(RegisterAccessCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * The call is only built here and is run by executeTask under the input's component tag.
     * Success or failure therefore comes back through the task callbacks, not as a return value.
     */
    public void registerAccessCode(boolean isRefresh, HashMap<String, String> extraHeaders, RegisterNewBiometricAccessCodeInput input) {
        Call<ResponseRegisterNewBiometricAccessCode> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .registerAccessCode(InputRequestBody.of(input));
        executeTask(input.getComponentTag(), call, this, ResponseRegisterNewBiometricAccessCode.class);
    }

    /**
     * The Retrofit response is forwarded as is; the Call itself is not passed on.
     */
    @Override
    public void onTaskSuccess(Call<ResponseRegisterNewBiometricAccessCode> call, Response<ResponseRegisterNewBiometricAccessCode> response) {
        if (callback != null) {
            callback.onRegisterAccessCodeSuccess(response);
        }
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        if (callback != null) {
            callback.onRegisterAccessCodeFailed(message, error);
        }
    }
}
