/*
 * Fetches a page of pending product processes and reports the outcome to the listener given at
 * construction. getPendingProcesses builds the request from the input's product ids, paging and
 * ordering fields and merges the caller's headers with the input's extra headers. It then creates
 * the call and hands it to executeTask together with a callback. The callback turns each outcome
 * into one listener call, and it substitutes a generic server error with code "8" when a failure
 * has no error object or a success has no body.
 */
package app.productsubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductPendingProcesses;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;

import java.util.HashMap;

import app.resources.StringResources;

import retrofit2.Call;
import retrofit2.Response;

public class PendingProcessesModel extends BaseServiceActivity {

    public interface PendingProcessesListener {
        void onPendingSuccess(ResponseProductPendingProcess body);

        void onPendingFailed(String resultDescription, ErrorObj errorObj);
    }

    /**
     * Set only by the constructor and never null-checked, so a null listener fails when the first
     * result arrives.
     */
    private PendingProcessesListener listener;

    public PendingProcessesModel(PendingProcessesListener callbackListener) {
        this.listener = callbackListener;
    }

    /**
     * The isCache flag goes to NetworkService.create together with the merged headers.
     * getComponentTag is passed to executeTask to tag the request.
     */
    public void getPendingProcesses(ProductPendingProcessesInput input, HashMap<String, String> hashMap, boolean isCache) {
        RequestProductPendingProcesses requestProductPendingProcesses = new RequestProductPendingProcesses(input.getExtendedProperties(),
                input.getProductIds(), input.getPageSize(), input.getPageNumber(), input.getOrderBy(), input.getOrderDescending());
        Call<ResponseProductPendingProcess> call = NetworkService.create(mergeMaps(hashMap, input.getCustomExtraHeaders()), isCache).getPendingProcesses(requestProductPendingProcesses);

        TaskCallback<ResponseProductPendingProcess> taskCallback = new TaskCallback<ResponseProductPendingProcess>() {
            @Override
            public void onTaskFailed(String resultDescription, ErrorObj errorObj) {
                if (errorObj != null) {
                    // The listener gets the error's own message, not the resultDescription that
                    // executeTask supplied.
                    listener.onPendingFailed(errorObj.getMessage(), errorObj);
                } else {
                    errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
                    listener.onPendingFailed(errorObj.getMessage(), errorObj);
                }
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductPendingProcess> call, Response<ResponseProductPendingProcess> body) {
                // An empty body counts as a failure. A success delivers the unwrapped body, not
                // the Response.
                if (body.body() != null) {
                    listener.onPendingSuccess(body.body());
                } else {
                    ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
                    listener.onPendingFailed(errorObj.getMessage(), errorObj);
                }
            }
        };

        executeTask(input.getComponentTag(), call, taskCallback, ResponseProductPendingProcess.class);
    }

}
