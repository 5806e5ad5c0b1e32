/*
 * Sends the four password recovery requests to public paths and routes each reply to its own
 * callback interface. Every request method follows the same steps: build the JSON body from the
 * input, and create the Retrofit service from mergeMaps of the extra and input headers and the
 * refresh flag. It then picks the endpoint's call and passes it to the inherited executeTask under
 * the input's component tag, together with the expected response class. Success and failure of
 * each call reach only the callback held for that request.
 */
package requesters;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Password recovery server calls: validating the user, validating the recovery answers, the
 * identity keys, and setting the new password. Each answer goes to its own callback.
 */
public class RecoveryRequester extends BaseServiceActivity {

    /**
     * Gets the validate-user response, typed ResponseValidateRecoverUser, or the failure message
     * and error.
     */
    public interface ValidateUserCallback {
        void onValidateUserLoaded(Response<ResponseValidateRecoverUser> response);

        void onValidateUserFailed(String message, ErrorObj error);
    }

    /**
     * The answers check returns the plain ResponseGeneric type, so its success carries no
     * request-specific result class.
     */
    public interface ValidateQuestionsCallback {
        void onValidateQuestionsLoaded(Response<ResponseGeneric> response);

        void onValidateQuestionsFailed(String message, ErrorObj error);
    }

    /**
     * Setting the new password answers with a ResponseGenericConfirmation.
     */
    public interface RecoverPasswordCallback {
        void onRecoverPasswordLoaded(Response<ResponseGenericConfirmation> response);

        void onRecoverPasswordFailed(String message, ErrorObj error);
    }

    /**
     * Receives the identity keys response or its failure.
     */
    public interface IdentityKeysCallback {
        void onIdentityKeysLoaded(Response<ResponseIdentityKeys> response);

        void onIdentityKeysFailed(String message, ErrorObj error);
    }

    /**
     * All four endpoints sit under public/passwordRecovery, unlike the private customer products
     * path, and each takes the request as a JSON body.
     */
    public interface Service {
        @POST("public/passwordRecovery/validateRecoverUser")
        Call<ResponseValidateRecoverUser> validateRecoverUser(@Body JsonObject request);

        @POST("public/passwordRecovery/validateRecoverQuestions")
        Call<ResponseGeneric> validateRecoverQuestions(@Body JsonObject request);

        @POST("public/passwordRecovery/recoverPassword")
        Call<ResponseGenericConfirmation> recoverPassword(@Body JsonObject request);

        @POST("public/passwordRecovery/identityKeys")
        Call<ResponseIdentityKeys> requestIdentityKeys(@Body JsonObject request);
    }

    /**
     * Each of the four callbacks may be null independently; a request whose callback is null still
     * runs, but its result is dropped.
     */
    private ValidateUserCallback validateUserCallback;
    private ValidateQuestionsCallback validateQuestionsCallback;
    private RecoverPasswordCallback recoverPasswordCallback;
    private IdentityKeysCallback identityKeysCallback;

    /**
     * Each parameter has its own interface type, so swapped arguments fail to compile unless one
     * object implements both interfaces.
     */
    public RecoveryRequester(ValidateUserCallback validateUserCallback, ValidateQuestionsCallback validateQuestionsCallback, RecoverPasswordCallback recoverPasswordCallback, IdentityKeysCallback identityKeysCallback) {
        this.validateUserCallback = validateUserCallback;
        this.validateQuestionsCallback = validateQuestionsCallback;
        this.recoverPasswordCallback = recoverPasswordCallback;
        this.identityKeysCallback = identityKeysCallback;
    }

    /**
     * Validates the user being recovered; input must be non-null since its headers and component
     * tag are read, and the response class passed last matches the call's type.
     */
    public void validateRecoverUser(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseValidateRecoverUser> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .validateRecoverUser(body);
        // The component tag and ResponseValidateRecoverUser.class go to executeTask with the call;
        // the callback below only forwards, so any checks on the response happen in the receiver.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseValidateRecoverUser>() {
            @Override
            public void onTaskSuccess(Call<ResponseValidateRecoverUser> call, Response<ResponseValidateRecoverUser> response) {
                if (validateUserCallback != null) {
                    validateUserCallback.onValidateUserLoaded(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (validateUserCallback != null) {
                    validateUserCallback.onValidateUserFailed(message, error);
                }
            }
        }, ResponseValidateRecoverUser.class);
    }

    /**
     * Sends the recovery answers with the same build-and-execute steps as validateRecoverUser,
     * differing only in endpoint, response type and callback.
     */
    public void validateRecoverQuestions(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGeneric> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .validateRecoverQuestions(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                // The whole Retrofit response is passed on, not just its body.
                if (validateQuestionsCallback != null) {
                    validateQuestionsCallback.onValidateQuestionsLoaded(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (validateQuestionsCallback != null) {
                    validateQuestionsCallback.onValidateQuestionsFailed(message, error);
                }
            }
        }, ResponseGeneric.class);
    }

    /**
     * Sets the new password; its answer is the ResponseGenericConfirmation passed to
     * recoverPasswordCallback.
     */
    public void recoverPassword(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGenericConfirmation> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .recoverPassword(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGenericConfirmation>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                if (recoverPasswordCallback != null) {
                    recoverPasswordCallback.onRecoverPasswordLoaded(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                // Failure reaches only recoverPasswordCallback; the other three callbacks are not
                // told.
                if (recoverPasswordCallback != null) {
                    recoverPasswordCallback.onRecoverPasswordFailed(message, error);
                }
            }
        }, ResponseGenericConfirmation.class);
    }

    /**
     * Requests the identity keys, following the same steps with the identityKeys endpoint and the
     * ResponseIdentityKeys class.
     */
    public void requestIdentityKeys(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseIdentityKeys> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .requestIdentityKeys(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseIdentityKeys>() {
            @Override
            public void onTaskSuccess(Call<ResponseIdentityKeys> call, Response<ResponseIdentityKeys> response) {
                if (identityKeysCallback != null) {
                    identityKeysCallback.onIdentityKeysLoaded(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                // Message and error pass through unchanged from executeTask's failure callback.
                if (identityKeysCallback != null) {
                    identityKeysCallback.onIdentityKeysFailed(message, error);
                }
            }
        }, ResponseIdentityKeys.class);
    }
}
