/*
 * Requests the customer's products and reports the result to one CustomerProductsListener, posting
 * to the same path as ProductsModel with the same request steps. getCustomerProducts turns the
 * input into the JSON body and builds the service from mergeMaps of the extra and input headers
 * plus the refresh flag. It then runs the call through executeTask keyed by the input's component
 * tag, and that task's callback relays the outcome to the listener.
 */
package productsmodel;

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
 * Loads the customer's products.
 */
public class CustomerProductsModel extends BaseServiceActivity {

    /**
     * Gets the Retrofit response when the task succeeds, or the message and error object when it
     * fails.
     */
    public interface CustomerProductsListener {
        void onCustomerProductsResponse(Response<ResponseCustomerProducts> response);

        void onGetProductsFailed(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/customerProducts/customerProducts")
        Call<ResponseCustomerProducts> getCustomerProducts(@Body JsonObject request);
    }

    /**
     * Set once in the constructor and may be null, in which case both relays below skip the call
     * and the result is lost.
     */
    private CustomerProductsListener customerProductsListener;

    public CustomerProductsModel(CustomerProductsListener customerProductsListener) {
        this.customerProductsListener = customerProductsListener;
    }

    /**
     * Reads the input's custom headers and component tag, so input must be non-null.
     */
    public void getCustomerProducts(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseCustomerProducts> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getCustomerProducts(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseCustomerProducts>() {
            @Override
            public void onTaskSuccess(Call<ResponseCustomerProducts> call, Response<ResponseCustomerProducts> response) {
                if (customerProductsListener != null) {
                    customerProductsListener.onCustomerProductsResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (customerProductsListener != null) {
                    customerProductsListener.onGetProductsFailed(message, error);
                }
            }
        }, ResponseCustomerProducts.class);
    }
}
