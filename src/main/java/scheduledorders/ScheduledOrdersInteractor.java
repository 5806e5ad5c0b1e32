/*
 * Sends the two scheduled-orders requests and routes each reply to the listeners given at
 * construction. Both request methods build a JSON body from the input, create the Retrofit service
 * with the caller's headers merged with the input's own, and run the call through executeTask
 * under the input's component tag. Cancelling reports only to the CancelListener. The transactions
 * list reports to the TransactionsListener or, when that is null, to the ScheduledListener. A null
 * listener makes the matching outcome silent.
 */
package scheduledorders;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Standing orders: the list of scheduled transactions, and the cancelling of scheduled orders.
 */
public class ScheduledOrdersInteractor extends BaseServiceActivity {

    public interface CancelListener {
        void onCancelScheduledOrdersSuccess(Response<ResponseCancelScheduledOrders> response);

        void onScheduledOrdersError(String message, ErrorObj error);
    }

    /**
     * TransactionsListener and ScheduledListener declare the same two methods;
     * requestScheduledOrders calls only one of them per reply, preferring TransactionsListener.
     */
    public interface TransactionsListener {
        void onScheduledTransactionsSuccess(Response<ResponseScheduledTransactions> response);

        void onScheduledTransactionsError(String message, ErrorObj error);
    }

    public interface ScheduledListener {
        void onScheduledTransactionsSuccess(Response<ResponseScheduledTransactions> response);

        void onScheduledTransactionsError(String message, ErrorObj error);
    }

    /**
     * Retrofit interface: each method posts the prepared JSON body to its relative path and parses
     * the reply into its own response type.
     */
    public interface Service {
        @POST("private/scheduled/cancelScheduledOrders")
        Call<ResponseCancelScheduledOrders> requestCancelScheduledOrders(@Body JsonObject request);

        @POST("private/scheduled/scheduledTransactions")
        Call<ResponseScheduledTransactions> requestScheduledOrders(@Body JsonObject request);
    }

    /**
     * Any of the three may be null, and every callback checks its listener before calling it.
     */
    private CancelListener cancelListener;
    private TransactionsListener transactionsListener;
    private ScheduledListener scheduledListener;

    public ScheduledOrdersInteractor(CancelListener cancelListener, TransactionsListener transactionsListener, ScheduledListener scheduledListener) {
        this.cancelListener = cancelListener;
        this.transactionsListener = transactionsListener;
        this.scheduledListener = scheduledListener;
    }

    public void requestCancelScheduledOrders(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        // input must not be null, since its custom headers and component tag are read; isRefresh
        // is passed straight on to createCustomService.
        Call<ResponseCancelScheduledOrders> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .requestCancelScheduledOrders(body);
        // On success the listener gets the whole Retrofit Response, not just its body, so the
        // status code and headers stay available to it.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseCancelScheduledOrders>() {
            @Override
            public void onTaskSuccess(Call<ResponseCancelScheduledOrders> call, Response<ResponseCancelScheduledOrders> response) {
                if (cancelListener != null) {
                    cancelListener.onCancelScheduledOrdersSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (cancelListener != null) {
                    cancelListener.onScheduledOrdersError(message, error);
                }
            }
        }, ResponseCancelScheduledOrders.class);
    }

    public void requestScheduledOrders(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseScheduledTransactions> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .requestScheduledOrders(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseScheduledTransactions>() {
            @Override
            public void onTaskSuccess(Call<ResponseScheduledTransactions> call, Response<ResponseScheduledTransactions> response) {
                // With both listeners set, ScheduledListener is never called, for success or for
                // failure.
                if (transactionsListener != null) {
                    transactionsListener.onScheduledTransactionsSuccess(response);
                } else if (scheduledListener != null) {
                    scheduledListener.onScheduledTransactionsSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (transactionsListener != null) {
                    transactionsListener.onScheduledTransactionsError(message, error);
                } else if (scheduledListener != null) {
                    scheduledListener.onScheduledTransactionsError(message, error);
                }
            }
        }, ResponseScheduledTransactions.class);
    }
}
