/*
 * Requests the configuration of every transaction type from the network service and hands the
 * outcome to the callback given at construction. load builds an empty request that carries the
 * input's extended properties and creates the service with the merged headers. It then runs the
 * call through the inherited executeTask, with this object as the task callback. The result
 * therefore comes back through onTaskSuccess or onTaskFailed, and each of these forwards to the
 * stored callback.
 */
package transactions;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the configuration of every transaction type (the transactionConfigurations call) for one
 * callback.
 */
public class AllTransactionConfigLoader extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseAllTransactionConfiguration> {

    public interface AllTransactionConfigCallback {
        void onResponseReceived(Response<ResponseAllTransactionConfiguration> response);

        void onRequestError(String description, ErrorObj error);
    }

    private final AllTransactionConfigCallback callback;

    public AllTransactionConfigLoader(AllTransactionConfigCallback callback) {
        this.callback = callback;
    }

    public void load(HashMap<String, String> extraHeaders, BaseInput input) {
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // The caller's extra headers and the input's custom headers are combined by mergeMaps into
        // one map for this request.
        Call<ResponseAllTransactionConfiguration> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), false)
                .getTransactionConfigurations(request);
        // The input's component tag is passed to executeTask together with the call and the
        // expected response class.
        executeTask(input.getComponentTag(), call, this, ResponseAllTransactionConfiguration.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAllTransactionConfiguration> call, Response<ResponseAllTransactionConfiguration> response) {
        // A null callback is allowed, and the response is then dropped without notice.
        if (callback != null) {
            callback.onResponseReceived(response);
        }
    }

    @Override
    public void onTaskFailed(String description, ErrorObj error) {
        // Failures are dropped in the same way when no callback was given.
        if (callback != null) {
            callback.onRequestError(description, error);
        }
    }
}
