/*
 * Loads the cheques issued on an account and reports the outcome to an IssuedChequesListener.
 * fetchIssuedCheques serialises the input into the request body and builds the service with the
 * caller's headers merged with the input's own. It then hands the call to executeTask under the
 * input's component tag. The task callback then calls onSuccess or onError on the listener, and
 * calls neither when the listener is null.
 */
package chequemodels;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the cheques issued on an account.
 */
public class IssuedChequesModel extends BaseServiceActivity {

    /**
     * onSuccess receives the Retrofit Response rather than only the parsed body.
     */
    public interface IssuedChequesListener {
        void onSuccess(Response<ResponseAccountCheques> response);

        void onError(String message, ErrorObj error);
    }

    public interface Service {
        /**
         * Posted relative to the service's base URL.
         */
        @POST("private/cheques/accountCheques")
        Call<ResponseAccountCheques> fetchIssuedCheques(@Body JsonObject request);
    }

    /**
     * Set in the constructor. A null value means results are dropped.
     */
    private IssuedChequesListener issuedChequesListener;

    public IssuedChequesModel(IssuedChequesListener issuedChequesListener) {
        this.issuedChequesListener = issuedChequesListener;
    }

    /**
     * The input carries the body, its extra headers and the component tag, so it must not be null.
     */
    public void fetchIssuedCheques(boolean isRefresh, HashMap<String, String> extraHeaders, IssuedChequesInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseAccountCheques> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .fetchIssuedCheques(body);
        // ResponseAccountCheques.class is the type executeTask reads the server's answer as.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseAccountCheques>() {
            @Override
            public void onTaskSuccess(Call<ResponseAccountCheques> call, Response<ResponseAccountCheques> response) {
                if (issuedChequesListener != null) {
                    issuedChequesListener.onSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (issuedChequesListener != null) {
                    issuedChequesListener.onError(message, error);
                }
            }
        }, ResponseAccountCheques.class);
    }
}
