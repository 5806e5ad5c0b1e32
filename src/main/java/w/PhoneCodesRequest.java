package w;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.onBoarding.ResponsePhoneCodes;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the international phone codes offered when a new customer enters a phone number.
 * The outcome goes to the listener given to the constructor: the raw Retrofit response on
 * success, or the task's message and ErrorObj on failure.
 */
public class PhoneCodesRequest extends BaseServiceActivity {

    public interface PhoneCodesListener {
        void onPhoneCodesResponse(Response<ResponsePhoneCodes> response);

        void onPhoneCodesError(String errorMsg, ErrorObj errorObj);
    }

    private final PhoneCodesListener listener;

    public PhoneCodesRequest(PhoneCodesListener listener) {
        this.listener = listener;
    }

    /**
     * @param isTwoFAService picks the two-factor variant of the service
     * @param extraHeaders   headers merged with the input's custom extra headers
     */
    public void getPhoneCodes(boolean isTwoFAService, HashMap<String, String> extraHeaders, BaseInput input) {
        TaskCallback<ResponsePhoneCodes> taskCallback = new TaskCallback<ResponsePhoneCodes>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onPhoneCodesError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponsePhoneCodes> call, Response<ResponsePhoneCodes> response) {
                listener.onPhoneCodesResponse(response);
            }
        };

        Call<ResponsePhoneCodes> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .getPhoneCodes(new RequestEmpty(input.getExtendedProperties()));
        executeTask(input.getComponentTag(), call, taskCallback, ResponsePhoneCodes.class);
    }
}
