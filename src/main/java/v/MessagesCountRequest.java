package v;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the number of new messages shown on the messages badge.
 * The outcome goes to the listener given to the constructor: the raw Retrofit response on
 * success, or the task's message and ErrorObj on failure.
 */
public class MessagesCountRequest extends BaseServiceActivity {

    public interface MessagesCountListener {
        void onNewCountResponse(Response<ResponseMessageNewCount> response);

        void onMessagesCountError(String errorMsg, ErrorObj errorObj);
    }

    private final MessagesCountListener listener;

    public MessagesCountRequest(MessagesCountListener listener) {
        this.listener = listener;
    }

    /**
     * @param isTwoFAService picks the two-factor variant of the service
     * @param extraHeaders   headers merged with the input's custom extra headers
     */
    public void getMessagesCount(boolean isTwoFAService, HashMap<String, String> extraHeaders, BaseInput input) {
        TaskCallback<ResponseMessageNewCount> taskCallback = new TaskCallback<ResponseMessageNewCount>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onMessagesCountError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessageNewCount> call, Response<ResponseMessageNewCount> response) {
                listener.onNewCountResponse(response);
            }
        };

        Call<ResponseMessageNewCount> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .getMessagesNewCount(new RequestEmpty(input.getExtendedProperties()));
        executeTask(input.getComponentTag(), call, taskCallback, ResponseMessageNewCount.class);
    }
}
