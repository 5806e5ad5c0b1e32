/*
 * Builds a challenge request from a ChallengeInput, sends it through NetworkService's getChallenge
 * call and relays the outcome to a ChallengeCallback. requestChallenge hands the call to
 * executeTask with this object as its TaskCallback, so the answer comes back through onTaskSuccess
 * or onTaskFailed. Those two forward the response or error unchanged, and a null callback means
 * the result goes nowhere.
 */
package biometric;

import app.model2.AuthenticationType;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for a challenge to be signed with a biometric (or, without a biometric type,
 * password) credential.
 */
public class ChallengeInteractor extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseChallenge> {

    public interface ChallengeCallback {
        void onChallengeSuccess(Response<ResponseChallenge> result);

        void onChallengeFailed(String errorCode, ErrorObj error);
    }

    private final ChallengeCallback callback;

    public ChallengeInteractor(ChallengeCallback callback) {
        this.callback = callback;
    }

    public void requestChallenge(boolean isRefresh, HashMap<String, String> extraHeaders, ChallengeInput input) {
        // The input's biometric type code becomes the access code type id. When the input has
        // none, the password's code is sent instead, so a request without a biometric type asks
        // for a password challenge.
        Integer accessCodeTypeId = input.getBiometricType() != null ? input.getBiometricType() : AuthenticationType.PASSWORD.getCode();
        // Only the extended properties and the access code type are filled in; every other request
        // and authentication field is sent as null.
        RequestChallenge request = new RequestChallenge(input.getExtendedProperties(), null,
                new AuthenticationData(null, null, accessCodeTypeId, null, null, null));
        Call<ResponseChallenge> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh).getChallenge(request);
        executeTask(input.getComponentTag(), call, this, ResponseChallenge.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseChallenge> call, Response<ResponseChallenge> response) {
        if (callback != null) {
            callback.onChallengeSuccess(response);
        }
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        if (callback != null) {
            callback.onChallengeFailed(message, error);
        }
    }
}
