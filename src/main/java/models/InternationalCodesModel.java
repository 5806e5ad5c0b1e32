/*
 * Sends one POST for the codes list and passes the outcome to the listener set at construction.
 * getPrideNix builds the JSON body from the input and creates a Retrofit service carrying the
 * merged headers. It then hands the call to the inherited executeTask, which decides which of the
 * two task callbacks runs. Success forwards the whole Retrofit response unparsed; failure forwards
 * a message and an ErrorObj.
 */
package models;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.prideNix.ResponseGetPrideNix;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the PrideNix (international dialling codes) list for the P2P transfer screens.
 */
public class InternationalCodesModel extends BaseServiceActivity {

    public interface PrideNixListener {
        void onPrideNixSuccess(Response<ResponseGetPrideNix> response);

        void onPrideNixFailed(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/prideNix/prideNix")
        Call<ResponseGetPrideNix> getPrideNix(@Body JsonObject request);
    }

    /**
     * Assigned only by the constructor; when it is null, results of the request are dropped.
     */
    private PrideNixListener prideNixListener;

    public InternationalCodesModel(PrideNixListener prideNixListener) {
        this.prideNixListener = prideNixListener;
    }

    /**
     * input must be non-null, since its custom headers and component tag are read directly. The
     * caller's headers and the input's own headers are combined by mergeMaps, and isRefresh goes
     * to createCustomService with them.
     */
    public void getPrideNix(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGetPrideNix> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getPrideNix(body);
        // The response class passed last is handed to executeTask together with the component tag
        // and the call.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGetPrideNix>() {
            @Override
            public void onTaskSuccess(Call<ResponseGetPrideNix> call, Response<ResponseGetPrideNix> response) {
                // A null listener makes both outcomes a silent no-op rather than an exception.
                if (prideNixListener != null) {
                    prideNixListener.onPrideNixSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (prideNixListener != null) {
                    prideNixListener.onPrideNixFailed(message, error);
                }
            }
        }, ResponseGetPrideNix.class);
    }
}
