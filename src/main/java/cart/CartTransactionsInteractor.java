/*
 * Fetches the transactions held in the cart and relays the server's answer to a
 * CartTransactionsCallback. execute accepts any BaseInput, serialises it into the JSON body, and
 * builds the service with the caller's headers merged with the input's own. It then passes the
 * call to executeTask under the input's component tag. The task callback forwards success to
 * onTransactionsSuccess and failure to onTransactionsFailed, and it skips both when no receiver
 * was supplied.
 */
package cart;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the transactions held in the cart.
 */
public class CartTransactionsInteractor extends BaseServiceActivity {

    /**
     * The receiver gets the Retrofit Response itself, not an unwrapped body.
     */
    public interface CartTransactionsCallback {
        void onTransactionsSuccess(Response<ResponseCartTransactions> response);

        void onTransactionsFailed(String message, ErrorObj error);
    }

    public interface Service {
        /**
         * Resolved by Retrofit against the service's base URL.
         */
        @POST("private/cart/transactions")
        Call<ResponseCartTransactions> getCartTransactions(@Body JsonObject request);
    }

    /**
     * When this is null, the request still runs but its outcome reaches no one.
     */
    private CartTransactionsCallback cartTransactionsCallback;

    public CartTransactionsInteractor(CartTransactionsCallback cartTransactionsCallback) {
        this.cartTransactionsCallback = cartTransactionsCallback;
    }

    /**
     * The input is typed as a plain BaseInput, so any input subtype is accepted. It must not be
     * null, since its headers and tag are read first.
     */
    public void execute(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseCartTransactions> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getCartTransactions(body);
        // ResponseCartTransactions.class is the type executeTask reads the answer as.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseCartTransactions>() {
            @Override
            public void onTaskSuccess(Call<ResponseCartTransactions> call, Response<ResponseCartTransactions> response) {
                if (cartTransactionsCallback != null) {
                    cartTransactionsCallback.onTransactionsSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (cartTransactionsCallback != null) {
                    cartTransactionsCallback.onTransactionsFailed(message, error);
                }
            }
        }, ResponseCartTransactions.class);
    }
}
