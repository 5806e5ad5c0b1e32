/*
 * Submits a cheque-book request and forwards the server's answer to a RequestChequesListener.
 * sendChequeRequest turns the input into a JSON body and builds the service with the caller's
 * headers plus the input's custom headers. It then runs the call through executeTask under the
 * input's component tag. The task callback reports success through onRequestSuccess and failure
 * through onRequestError. The listener is fixed when the model is created, so every request sent
 * through this instance reports to it.
 */
package chequerequests;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends a cheque-book request.
 */
public class RequestChequesModel extends BaseServiceActivity {

    /**
     * Success gets the full Retrofit Response, so the listener can check the status and read the
     * body.
     */
    public interface RequestChequesListener {
        void onRequestSuccess(Response<ResponseRequestCheques> response);

        void onRequestError(String message, ErrorObj error);
    }

    public interface Service {
        /**
         * Resolved by Retrofit against the service's base URL.
         */
        @POST("private/cheques/requestCheques")
        Call<ResponseRequestCheques> sendChequeRequest(@Body JsonObject request);
    }

    /**
     * A null listener lets the request run with no one told of its outcome.
     */
    private RequestChequesListener requestChequesListener;

    public RequestChequesModel(RequestChequesListener requestChequesListener) {
        this.requestChequesListener = requestChequesListener;
    }

    /**
     * isRefresh reaches createCustomService unchanged. input must be non-null, since its headers
     * and tag are read before anything is sent.
     */
    public void sendChequeRequest(boolean isRefresh, HashMap<String, String> extraHeaders, RequestChequesInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseRequestCheques> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .sendChequeRequest(body);
        // ResponseRequestCheques.class is the type executeTask parses the answer into.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseRequestCheques>() {
            @Override
            public void onTaskSuccess(Call<ResponseRequestCheques> call, Response<ResponseRequestCheques> response) {
                if (requestChequesListener != null) {
                    requestChequesListener.onRequestSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (requestChequesListener != null) {
                    requestChequesListener.onRequestError(message, error);
                }
            }
        }, ResponseRequestCheques.class);
    }
}
