/*
 * Requests the exchange rates from the backend and reports the result to one listener.
 * getExchanges serializes the input to a JSON body, builds the Retrofit service from the merged
 * headers and the refresh flag, and runs the call through executeTask under the input's component
 * tag. Success and failure each go to the listener only when it is non-null, and are dropped
 * otherwise.
 */
package exchangesmodel;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the exchange rates.
 */
public class ExchangesModel extends BaseServiceActivity {

    /**
     * Gets the raw Retrofit response on success, so checking the status and the body is up to the
     * implementer.
     */
    public interface ExchangesListener {
        void onExchangesResponse(Response<ResponseExchanges> response);

        void onExchangesError(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/exchanges/exchanges")
        Call<ResponseExchanges> getExchanges(@Body JsonObject request);
    }

    private ExchangesListener exchangesListener;

    public ExchangesModel(ExchangesListener exchangesListener) {
        this.exchangesListener = exchangesListener;
    }

    /**
     * input must be non-null, because its extra headers and component tag are read while the call
     * is built and started.
     */
    public void getExchanges(boolean isRefresh, HashMap<String, String> extraHeaders, ExchangesInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseExchanges> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getExchanges(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseExchanges>() {
            @Override
            public void onTaskSuccess(Call<ResponseExchanges> call, Response<ResponseExchanges> response) {
                if (exchangesListener != null) {
                    exchangesListener.onExchangesResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (exchangesListener != null) {
                    exchangesListener.onExchangesError(message, error);
                }
            }
        }, ResponseExchanges.class);
    }
}
