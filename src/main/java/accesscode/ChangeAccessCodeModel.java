/*
 * Sends a request to change an access code and passes the outcome to the callback given at
 * construction. changeAccessCode builds the request body and creates a network service from the
 * caller's headers merged with the input's extra headers. It then hands the call to executeTask
 * under the input's component tag. An anonymous TaskCallback built on each call routes failure and
 * success to the listener.
 */
package accesscode;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeAccessCodeModel extends BaseServiceActivity {


    /**
     * Set once by the constructor and read by both forwarding methods of every callback this model
     * creates.
     */
    private ChangeAccessCodeCallback listener;

    public ChangeAccessCodeModel(ChangeAccessCodeCallback listener) {
        this.listener = listener;
    }

    public interface ChangeAccessCodeCallback {
        void onChangeAccessCodeSuccess(Response<ResponseChangeAccessCode> response);
        void onChangeAccessCodeFailed(String error, ErrorObj errorObj);
    }


    public void changeAccessCode(boolean isWeb, HashMap<String, String> headers, final ChangeAccessCodeInput input){

        TaskCallback<ResponseChangeAccessCode> taskCallback = new TaskCallback<ResponseChangeAccessCode>() {
            @Override
            public void onTaskFailed(String error, ErrorObj errorObj) {
                listener.onChangeAccessCodeFailed(error,errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseChangeAccessCode> call, Response<ResponseChangeAccessCode> response) {
                listener.onChangeAccessCodeSuccess(response);
            }
        };

        // The username comes from ConfigData, not the input; the old code, new code and code id
        // come from the input in that order.
        RequestChangeAccessCode requestChangeAccessCode = new RequestChangeAccessCode(ConfigData.getConfigUsername(),input.getOldAccessCode(),input.getNewAccessCode(),input.getAccessCodeId());

        // isWeb and the merged header map both go to NetworkService.create, so the service used
        // can differ per call.
        Call<ResponseChangeAccessCode> call = NetworkService.create(mergeMaps(headers,input.getCustomExtraHeaders()), isWeb).changeAccessCode(requestChangeAccessCode);
        // The callback is passed only here, so the listener hears of the result only through
        // executeTask calling onTaskFailed or onTaskSuccess.
        executeTask(input.getComponentTag(),call,taskCallback,ResponseChangeAccessCode.class);
    }

}
