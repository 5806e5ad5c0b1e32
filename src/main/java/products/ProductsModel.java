/*
 * Fetches the customer's product list from one POST endpoint and hands the answer to a single
 * ProductsCallback. fetchProducts builds the JSON body from the input and creates the Retrofit
 * service from mergeMaps of the extra headers and the input's own headers, plus the refresh flag.
 * It then passes the call to the inherited executeTask under the input's component tag, and the
 * task callback forwards success or failure to the stored callback.
 */
package products;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the customer's products for the dashboard.
 */
public class ProductsModel extends BaseServiceActivity {

    /**
     * Receives the outcome of fetchProducts: the raw Retrofit response on success, or a message
     * and error object on failure.
     */
    public interface ProductsCallback {
        void onProductsResponse(Response<ResponseCustomerProducts> response);

        void onGetProductsFailed(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/customerProducts/customerProducts")
        Call<ResponseCustomerProducts> fetchProducts(@Body JsonObject request);
    }

    /**
     * May be null; both forwarding branches below check it, so a null callback drops the result
     * without any call.
     */
    private ProductsCallback productsCallback;

    public ProductsModel(ProductsCallback productsCallback) {
        this.productsCallback = productsCallback;
    }

    /**
     * input must not be null, because its custom headers and component tag are read directly.
     */
    public void fetchProducts(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseCustomerProducts> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .fetchProducts(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseCustomerProducts>() {
            @Override
            public void onTaskSuccess(Call<ResponseCustomerProducts> call, Response<ResponseCustomerProducts> response) {
                if (productsCallback != null) {
                    productsCallback.onProductsResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (productsCallback != null) {
                    productsCallback.onGetProductsFailed(message, error);
                }
            }
        }, ResponseCustomerProducts.class);
    }
}
