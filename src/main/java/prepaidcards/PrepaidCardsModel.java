/*
 * Requests the prepaid card list with one POST and passes the outcome to the listener set at
 * construction. getPrepaidCards builds the JSON body from the input and creates a Retrofit service
 * with the merged headers. It runs the call through the inherited executeTask. On success the
 * listener gets the whole response; on failure it gets a message and an ErrorObj.
 */
package prepaidcards;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the customer's prepaid cards.
 */
public class PrepaidCardsModel extends BaseServiceActivity {

    public interface PrepaidCardsListener {
        void onPrepaidCardsSuccess(Response<ResponseGenericCards> response);

        void onPrepaidCardsFailed(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/cards/prepaidCards")
        Call<ResponseGenericCards> getPrepaidCards(@Body JsonObject request);
    }

    /**
     * Assigned once by the constructor; a null listener means both outcomes are dropped.
     */
    private PrepaidCardsListener prepaidCardsListener;

    public PrepaidCardsModel(PrepaidCardsListener prepaidCardsListener) {
        this.prepaidCardsListener = prepaidCardsListener;
    }

    /**
     * input must not be null, because its custom headers and component tag are used directly. The
     * caller's headers are combined with the input's by mergeMaps before the service is created.
     */
    public void getPrepaidCards(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGenericCards> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getPrepaidCards(body);
        // ResponseGenericCards.class is passed with the call and the tag, so executeTask knows the
        // expected response type.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGenericCards>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericCards> call, Response<ResponseGenericCards> response) {
                // The null check lets the model run without a listener; results are then dropped
                // silently.
                if (prepaidCardsListener != null) {
                    prepaidCardsListener.onPrepaidCardsSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (prepaidCardsListener != null) {
                    prepaidCardsListener.onPrepaidCardsFailed(message, error);
                }
            }
        }, ResponseGenericCards.class);
    }
}
