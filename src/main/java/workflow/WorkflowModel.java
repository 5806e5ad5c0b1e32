/*
 * Sends two service requests through executeTask and forwards each outcome to a callback:
 * fetchReasons reports to ReasonsCallback, sendToWorkflow to TransferCallback. Each constructor
 * sets only one of the two callbacks, so an instance serves the request matching the callback it
 * was built with. Both methods build the request, create the service from the given headers and
 * cache flag, and pass the call with the input's component tag.
 */
package workflow;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class WorkflowModel extends BaseServiceActivity {

    /**
     * Set only by the ReasonsCallback constructor; fetchReasons reports to it.
     */
    private ReasonsCallback reasonsListener;

    /**
     * Set only by the TransferCallback constructor; sendToWorkflow reports to it.
     */
    private TransferCallback transferListener;

    public interface ReasonsCallback{
        void onReasonsLoaded(Response<ResponseReasons> response);

        void onReasonsFailed(String tag, ErrorObj errorObj);
    }

    public interface TransferCallback {
        void onTransferLoaded(Response<ResponseGenericTransfer> response);

        void onTransferFailed(String tag, ErrorObj errorObj);
    }

    /**
     * Leaves transferListener null, so this instance is for fetchReasons only.
     */
    public WorkflowModel(ReasonsCallback reasonsCallback) {
        this.reasonsListener = reasonsCallback;
    }

    /**
     * Sends an empty request carrying only the input's extended properties; success passes the
     * whole Retrofit Response to onReasonsLoaded, and failure passes the tag and error on
     * unchanged.
     */
    public void fetchReasons(boolean useCache, HashMap<String, String> headers, final BaseInput baseInput) {
        BaseServiceActivity.TaskCallback<ResponseReasons> listener = new BaseServiceActivity.TaskCallback<ResponseReasons>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                reasonsListener.onReasonsFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseReasons> call, Response<ResponseReasons> response) {
                reasonsListener.onReasonsLoaded(response);


            }
        };
        RequestEmpty request =  new RequestEmpty(baseInput.getExtendedProperties());
        Call<ResponseReasons> call = NetworkService.create(headers, useCache).getReasons(request);
        executeTask(baseInput.getComponentTag(), call, listener, ResponseReasons.class);
    }

    /**
     * The request carries extended properties, the chosen reason and the session token read from
     * SessionInformation at call time; the outcome goes to transferListener.
     */
    public void sendToWorkflow(boolean useCache, HashMap<String, String> headers, final SendToWorkflowInput input) {
        BaseServiceActivity.TaskCallback<ResponseGenericTransfer> listener = new BaseServiceActivity.TaskCallback<ResponseGenericTransfer>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                transferListener.onTransferFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
                transferListener.onTransferLoaded(response);
            }
        };
        RequestSendToWorkflow request =  new RequestSendToWorkflow(input.getExtendedProperties(),
                input.getReason(), SessionInformation.getInstance().getSessionToken());
        Call<ResponseGenericTransfer> call = NetworkService.create(headers, useCache).submitWorkflow(request);
        executeTask(input.getComponentTag(), call, listener, ResponseGenericTransfer.class);
    }

    /**
     * Leaves reasonsListener null, so this instance is for sendToWorkflow only.
     */
    public WorkflowModel(TransferCallback transferListener) {
        this.transferListener = transferListener;
    }
}
