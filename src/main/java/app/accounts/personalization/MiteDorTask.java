/*
 * Sends a MiteDor request for one account and passes the outcome to a caller-supplied callback.
 * personalize builds a RequestMiteDor from the current session token and the input's account
 * fields, and creates the network call with merged headers. It then hands the call to the
 * inherited executeTask with this object as the TaskCallback. The base class answers through
 * onTaskSuccess or onTaskFailed, and each forwards unchanged to MiteDorCallback.
 */
package app.accounts.personalization;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.miteDor.MiteDorInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currentAccounts.RequestMiteDor;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MiteDorTask extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseMiteDor> {

    /**
     * Every result is delivered here; it is set once in the constructor and used without a null
     * check, so it must be non-null.
     */
    private MiteDorCallback callback;

    public MiteDorTask(MiteDorCallback callback) {
        this.callback = callback;
    }

    public void personalize(boolean skipSuccessDialog, HashMap<String, String> customHeaders, MiteDorInput input) {
        RequestMiteDor requestObj = new RequestMiteDor(
                SessionInformation.getInstance().getSessionToken(),
                input.getAccountNumber(),
                input.isVisible(),
                input.isDefault(),
                input.getAccountName(),
                input.getExtendedProperties());

        // Headers from the caller and from the input are combined by mergeMaps before the service
        // is created, and skipSuccessDialog is given to the service factory.
        Call<ResponseMiteDor> call = NetworkService.create(mergeMaps(customHeaders, input.getCustomExtraHeaders()),
                skipSuccessDialog)
                .miteDor(requestObj);
        // The input's component tag travels with the call, so a failure comes back to onTaskFailed
        // carrying that same tag.
        executeTask(input.getComponentTag(), call, this, ResponseMiteDor.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj errorObj) {
        callback.onError(componentTag, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMiteDor> call, Response<ResponseMiteDor> response) {
        callback.onResponse(response);
    }

    public interface MiteDorCallback {
        void onError(String componentTag, ErrorObj errorObj);
        void onResponse(Response<ResponseMiteDor> response);
    }
}
