/*
 * Requests the list of cheque-book types and forwards the server's answer to a
 * ChequeTypesListener. fetchChequeTypes builds the JSON body from the input and creates the
 * service with the caller's and the input's headers merged. It then runs the call through
 * executeTask. The task callback sends success to onChequeTypesSuccess and failure to onError. The
 * listener is set once at construction, and each fetch reports to it.
 */
package chequemodels;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the cheque-book types that can be requested.
 */
public class ChequeTypesModel extends BaseServiceActivity {

    /**
     * Success carries the whole Retrofit Response, leaving the listener to read its status and
     * body.
     */
    public interface ChequeTypesListener {
        void onChequeTypesSuccess(Response<ResponseChequeTypes> response);

        void onError(String message, ErrorObj error);
    }

    public interface Service {
        /**
         * A relative path resolved against the service's base URL.
         */
        @POST("private/cheques/chequeTypes")
        Call<ResponseChequeTypes> fetchChequeTypes(@Body JsonObject request);
    }

    /**
     * May be null, which silences both success and failure.
     */
    private ChequeTypesListener chequeTypesListener;

    public ChequeTypesModel(ChequeTypesListener chequeTypesListener) {
        this.chequeTypesListener = chequeTypesListener;
    }

    /**
     * isRefresh passes straight to createCustomService. input must be non-null, because its custom
     * headers and component tag are read before the call.
     */
    public void fetchChequeTypes(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseChequeTypes> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .fetchChequeTypes(body);
        // The component tag identifies the task to executeTask, and ResponseChequeTypes.class is
        // the type the answer is parsed into.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseChequeTypes>() {
            @Override
            public void onTaskSuccess(Call<ResponseChequeTypes> call, Response<ResponseChequeTypes> response) {
                if (chequeTypesListener != null) {
                    chequeTypesListener.onChequeTypesSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (chequeTypesListener != null) {
                    chequeTypesListener.onError(message, error);
                }
            }
        }, ResponseChequeTypes.class);
    }
}
