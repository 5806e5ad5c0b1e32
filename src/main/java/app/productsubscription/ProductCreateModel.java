/*
 * Sends a product-create request built from the input's extended properties, product id and force
 * flag, then relays the result to the listener given at construction. The callback passes both
 * outcomes through unchanged. The listener therefore gets the full Response on success, even when
 * the body is null, and gets whatever resultDescription and error executeTask produced on failure.
 */
package app.productsubscription;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ProductCreateModel extends BaseServiceActivity {

    public interface ProductCreateListener {
        void onCreateSuccess(Response<ResponseProductCreate> body);

        void onCreateFailed(String resultDescription, ErrorObj errorObj);
    }

    private ProductCreateListener listener;

    public ProductCreateModel(ProductCreateListener callbackListener) {
        this.listener = callbackListener;
    }

    /**
     * The parameter order is isCache, headers, input, which is not the order PendingProcessesModel
     * uses.
     */
    public void createProduct(boolean isCache, HashMap<String, String> hashMap, ProductCreateInput input) {

        TaskCallback<ResponseProductCreate> callback = new TaskCallback<ResponseProductCreate>() {
            @Override
            public void onTaskFailed(String resultDescription, ErrorObj err) {
                listener.onCreateFailed(resultDescription, err);
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductCreate> call, Response<ResponseProductCreate> body) {
                listener.onCreateSuccess(body);
            }
        };

        // The request can be built after the callback because nothing runs until executeTask is
        // called.
        RequestProductCreate request = new RequestProductCreate(input.getExtendedProperties(), input.getProductId(), input.getForce());
        Call<ResponseProductCreate> call = NetworkService.create(mergeMaps(hashMap, input.getCustomExtraHeaders()), isCache).createProduct(request);
        executeTask(input.getComponentTag(), call, callback, ResponseProductCreate.class);
    }

}
