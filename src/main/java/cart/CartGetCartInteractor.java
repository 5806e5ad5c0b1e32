/*
 * Loads the transactions cart from the server and hands the result to a CartGetCartCallback. The
 * request body comes from the get-cart input. The headers combine the caller's map with the
 * input's custom headers. executeTask runs the call and reports the outcome through the anonymous
 * task callback. That callback forwards success to onCartProcessSuccess and failure to
 * onGetCartFailed, provided a receiver was given.
 */
package cart;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the transactions cart.
 */
public class CartGetCartInteractor extends BaseServiceActivity {

    /**
     * The success path passes the full Retrofit Response, so status and body both reach the
     * receiver.
     */
    public interface CartGetCartCallback {
        void onCartProcessSuccess(Response<ResponseCartProcess> response);

        void onGetCartFailed(String message, ErrorObj error);
    }

    public interface Service {
        /**
         * A relative POST path under the service's base URL.
         */
        @POST("private/cart/getCart")
        Call<ResponseCartProcess> getCart(@Body JsonObject request);
    }

    /**
     * Fixed at construction. When it is null, results are discarded.
     */
    private CartGetCartCallback cartGetCartCallback;

    public CartGetCartInteractor(CartGetCartCallback cartGetCartCallback) {
        this.cartGetCartCallback = cartGetCartCallback;
    }

    /**
     * isRefresh is forwarded to createCustomService as given, and input must be non-null.
     */
    public void execute(boolean isRefresh, HashMap<String, String> extraHeaders, CartTransactionsPresenterGetCartInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseCartProcess> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getCart(body);
        // The input's component tag names the task, and ResponseCartProcess.class tells
        // executeTask how to read the answer.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseCartProcess>() {
            @Override
            public void onTaskSuccess(Call<ResponseCartProcess> call, Response<ResponseCartProcess> response) {
                if (cartGetCartCallback != null) {
                    cartGetCartCallback.onCartProcessSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (cartGetCartCallback != null) {
                    cartGetCartCallback.onGetCartFailed(message, error);
                }
            }
        }, ResponseCartProcess.class);
    }
}
