/*
 * Sends a delete-access-code request for a DeleteBiometricAccessCodeInput and reports the server's
 * confirmation or error to a DeleteAccessCodeCallback. The request goes through the Retrofit
 * Service declared here, which NetworkService.createCustomService builds. executeTask gets this
 * object as its TaskCallback, so onTaskSuccess and onTaskFailed receive the result and pass it on
 * unchanged when a callback was given.
 */
package biometric;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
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
 * Deletes the biometric access code registered for this device and biometric type.
 */
public class DeleteAccessCodeInteractor extends BaseServiceActivity
        implements BaseServiceActivity.TaskCallback<ResponseGenericConfirmation> {

    public interface DeleteAccessCodeCallback {
        void onDeleteAccessCodeSuccess(Response<ResponseGenericConfirmation> response);

        void onDeleteAccessCodeFailed(String message, ErrorObj error);
    }

    /**
     * Retrofit description of the single endpoint: the JSON object is posted as the body to this
     * path, and createCustomService supplies the implementation.
     */
    public interface Service {
        @POST("private/biometric/deleteBiometricAccessCode")
        Call<ResponseGenericConfirmation> deleteAccessCode(@Body JsonObject request);
    }

    private final DeleteAccessCodeCallback callback;

    public DeleteAccessCodeInteractor(DeleteAccessCodeCallback callback) {
        this.callback = callback;
    }

    public void deleteAccessCode(boolean isRefresh, HashMap<String, String> extraHeaders, DeleteBiometricAccessCodeInput input) {
        // InputRequestBody.of turns the input into the JSON body. The headers given here are
        // merged with the input's own custom headers, and isRefresh goes to the service factory as
        // is.
        Call<ResponseGenericConfirmation> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .deleteAccessCode(InputRequestBody.of(input));
        executeTask(input.getComponentTag(), call, this, ResponseGenericConfirmation.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
        if (callback != null) {
            callback.onDeleteAccessCodeSuccess(response);
        }
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        if (callback != null) {
            callback.onDeleteAccessCodeFailed(message, error);
        }
    }
}
