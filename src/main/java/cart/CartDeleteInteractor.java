/*
 * Sends a request to delete cart transactions and passes the answer to a CartDeleteCallback.
 * execute builds the JSON body from the delete input and creates the service with the caller's
 * headers merged with the input's custom headers. It then runs the call through executeTask. That
 * call reports a success through onCartProcessSuccess and any failure through onDeleteFailed. The
 * callback is set once in the constructor, and each deletion run on the instance reports to it.
 */
package cart;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterDeleteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Removes transactions from the cart; the answer is the cart process, one item for each transaction
 * deleted.
 */
public class CartDeleteInteractor extends BaseServiceActivity {

    /**
     * Of the three methods, execute calls only onCartProcessSuccess and onDeleteFailed.
     */
    public interface CartDeleteCallback {
        void onCartProcessSuccess(Response<ResponseCartProcess> response);

        void onCounterSuccess(Response<ResponseCartCounter> response);

        void onDeleteFailed(String message, ErrorObj error);
    }

    public interface Service {
        /**
         * Posted relative to the service's base URL. The answer is read as a cart process, not as
         * a counter.
         */
        @POST("private/cart/delete")
        Call<ResponseCartProcess> deleteCartTransactions(@Body JsonObject request);
    }

    /**
     * A null value makes execute run the request but report nothing.
     */
    private CartDeleteCallback cartDeleteCallback;

    public CartDeleteInteractor(CartDeleteCallback cartDeleteCallback) {
        this.cartDeleteCallback = cartDeleteCallback;
    }

    /**
     * The input supplies both the body and its own extra headers, so it must not be null.
     */
    public void execute(boolean isRefresh, HashMap<String, String> extraHeaders, CartTransactionsPresenterDeleteInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseCartProcess> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .deleteCartTransactions(body);
        // executeTask receives the input's component tag and the class the body is parsed into.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseCartProcess>() {
            @Override
            public void onTaskSuccess(Call<ResponseCartProcess> call, Response<ResponseCartProcess> response) {
                if (cartDeleteCallback != null) {
                    cartDeleteCallback.onCartProcessSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (cartDeleteCallback != null) {
                    cartDeleteCallback.onDeleteFailed(message, error);
                }
            }
        }, ResponseCartProcess.class);
    }
}
