package w;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks whether the alias a new customer chose as user name is still free; the alias is sent as
 * the user name of a login request.
 * The outcome goes to the listener given to the constructor: the raw Retrofit response on
 * success, or the task's message and ErrorObj on failure.
 */
public class AliasAvailableRequest extends BaseServiceActivity {

    public interface AliasAvailableListener {
        void onAliasAvailableResponse(Response<ResponseGenericConfirmation> response);

        void onAliasAvailableError(String errorMsg, ErrorObj errorObj);
    }

    private final AliasAvailableListener listener;

    public AliasAvailableRequest(AliasAvailableListener listener) {
        this.listener = listener;
    }

    /**
     * @param isTwoFAService picks the two-factor variant of the service
     * @param extraHeaders   headers merged with the input's custom extra headers
     */
    public void checkAliasAvailability(boolean isTwoFAService, HashMap<String, String> extraHeaders, AliasAvailableInput input) {
        TaskCallback<ResponseGenericConfirmation> taskCallback = new TaskCallback<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onAliasAvailableError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                listener.onAliasAvailableResponse(response);
            }
        };

        Call<ResponseGenericConfirmation> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .checkAliasAvailability(new RequestLogin(input.getExtendedProperties(), null, input.getAlias(), null, null, null, null));
        executeTask(input.getComponentTag(), call, taskCallback, ResponseGenericConfirmation.class);
    }
}
