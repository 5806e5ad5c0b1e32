/*
 * Sends the cart checkout to the server and reports the outcome to one receiver. execute turns the
 * presenter input into a JSON body, builds the Retrofit service with the caller's headers plus the
 * input's own, and hands the call to executeTask under the input's component tag. The anonymous
 * task callback forwards success or failure to the CartCheckoutCallback given at construction.
 * Every checkout run on one instance therefore reports to that same receiver.
 */
package cart;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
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
 * Checks out the transactions cart: the server executes every transaction in it.
 */
public class CartCheckoutInteractor extends BaseServiceActivity {

    /**
     * Success carries the whole Retrofit Response rather than only its body, so the receiver reads
     * the status and body itself.
     */
    public interface CartCheckoutCallback {
        void onCheckoutSuccess(Response<ResponseCartProcess> response);

        void onCheckoutFailed(String message, ErrorObj error);
    }

    public interface Service {
        /**
         * A relative path, which Retrofit resolves against the service's base URL.
         */
        @POST("private/cart/checkout")
        Call<ResponseCartProcess> checkoutCart(@Body JsonObject request);
    }

    /**
     * May be null, in which case both outcomes are dropped without notice.
     */
    private CartCheckoutCallback cartCheckoutCallback;

    public CartCheckoutInteractor(CartCheckoutCallback cartCheckoutCallback) {
        this.cartCheckoutCallback = cartCheckoutCallback;
    }

    /**
     * isRefresh goes to createCustomService unchanged. input must not be null, because its headers
     * and component tag are read before the request is sent.
     */
    public void execute(boolean isRefresh, HashMap<String, String> extraHeaders, CartCheckoutPresenterInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseCartProcess> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .checkoutCart(body);
        // ResponseCartProcess.class is the type the answer is read as, and the component tag
        // identifies this task to executeTask.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseCartProcess>() {
            @Override
            public void onTaskSuccess(Call<ResponseCartProcess> call, Response<ResponseCartProcess> response) {
                if (cartCheckoutCallback != null) {
                    cartCheckoutCallback.onCheckoutSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (cartCheckoutCallback != null) {
                    cartCheckoutCallback.onCheckoutFailed(message, error);
                }
            }
        }, ResponseCartProcess.class);
    }
}
