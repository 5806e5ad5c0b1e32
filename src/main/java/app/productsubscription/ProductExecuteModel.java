/*
 * Sends a product-execute request and relays the result to the listener given at construction. The
 * request carries the input's extended properties, instance id, action id, body and documents. The
 * headers are the caller's map merged with the input's extra headers. The callback forwards
 * failures and the full Response unchanged, so the listener must handle a missing body itself.
 */
package app.productsubscription;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductExecute;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ProductExecuteModel extends BaseServiceActivity {

    public interface ProductExecuteListener {
        void onExecuteSuccess(Response<ResponseProductExecute> body);

        void onExecuteFailed(String resultDescription, ErrorObj errorObj);
    }

    private ProductExecuteListener listener;

    public ProductExecuteModel(ProductExecuteListener callbackListener) {
        this.listener = callbackListener;
    }

    /**
     * The isCache flag reaches NetworkService.create. The input's component tag identifies the
     * task passed to executeTask.
     */
    public void executeProduct(boolean isCache, HashMap<String, String> hashMap, ProductExecuteInput input) {

        TaskCallback<ResponseProductExecute> callback = new TaskCallback<ResponseProductExecute>() {
            @Override
            public void onTaskFailed(String resultDescription, ErrorObj err) {
                listener.onExecuteFailed(resultDescription, err);
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductExecute> call, Response<ResponseProductExecute> body) {
                listener.onExecuteSuccess(body);
            }
        };

        RequestProductExecute request = new RequestProductExecute(input.getExtendedProperties(), input.getInstanceId(), input.getActionId(), input.getBody(), input.getDocuments());
        Call<ResponseProductExecute> call = NetworkService.create(mergeMaps(hashMap, input.getCustomExtraHeaders()), isCache).executeProduct(request);
        executeTask(input.getComponentTag(), call, callback, ResponseProductExecute.class);
    }
}
