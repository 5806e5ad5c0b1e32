package w;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server to set the session cookies of the onboarding flow.
 * The outcome goes to the listener given to the constructor: the raw Retrofit response on
 * success, or the task's message and ErrorObj on failure.
 */
public class SetCookiesRequest extends BaseServiceActivity {

    public interface SetCookiesListener {
        void onSetCookiesResponse(Response<ResponseSetCookies> response);

        void onSetCookiesError(String errorMsg, ErrorObj errorObj);
    }

    private final SetCookiesListener listener;

    public SetCookiesRequest(SetCookiesListener listener) {
        this.listener = listener;
    }

    /**
     * @param isTwoFAService picks the two-factor variant of the service
     * @param extraHeaders   headers merged with the input's custom extra headers
     */
    public void setCookies(boolean isTwoFAService, HashMap<String, String> extraHeaders, BaseInput input) {
        TaskCallback<ResponseSetCookies> taskCallback = new TaskCallback<ResponseSetCookies>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onSetCookiesError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSetCookies> call, Response<ResponseSetCookies> response) {
                listener.onSetCookiesResponse(response);
            }
        };

        Call<ResponseSetCookies> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .setCookies(new RequestEmpty(input.getExtendedProperties()));
        executeTask(input.getComponentTag(), call, taskCallback, ResponseSetCookies.class);
    }
}
