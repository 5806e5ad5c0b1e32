package w;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server to send the onboarding one-time password again to the given user.
 * The outcome goes to the listener given to the constructor: the raw Retrofit response on
 * success, or the task's message and ErrorObj on failure.
 */
public class ResendOtpRequest extends BaseServiceActivity {

    public interface ResendOtpListener {
        void onResendOtpResponse(Response<ResponseGenericConfirmation> response);

        void onResendOtpError(String errorMsg, ErrorObj errorObj);
    }

    private final ResendOtpListener listener;

    public ResendOtpRequest(ResendOtpListener listener) {
        this.listener = listener;
    }

    /**
     * @param isTwoFAService picks the two-factor variant of the service
     * @param extraHeaders   headers merged with the input's custom extra headers
     */
    public void resendOtp(boolean isTwoFAService, HashMap<String, String> extraHeaders, ResendOtpInput input) {
        TaskCallback<ResponseGenericConfirmation> taskCallback = new TaskCallback<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onResendOtpError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                listener.onResendOtpResponse(response);
            }
        };

        Call<ResponseGenericConfirmation> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .resendOtp(new RequestLogin(input.getExtendedProperties(), null, input.getUsername(), null, null, null, null));
        executeTask(input.getComponentTag(), call, taskCallback, ResponseGenericConfirmation.class);
    }
}
