/*
 * Posts a request built from the input to the customer-image endpoint and returns the Base64
 * response to a callback. Here the class itself is the TaskCallback given to executeTask. Its two
 * overrides forward success or failure to the callback passed at construction.
 */
package images;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Fetches the customer's picture, as Base64 text.
 */
public class CustomerImageModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBase64> {

    /**
     * Nested type, separate from imagemanagement.CustomerImageCallback despite the same simple
     * name. A caller's imports decide which one it refers to.
     */
    public interface CustomerImageCallback {
        void onImageResponse(Response<ResponseBase64> response);

        void onError(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/favorits/customerImage")
        Call<ResponseBase64> getCustomerImage(@Body JsonObject request);
    }

    private final CustomerImageCallback callback;

    public CustomerImageModel(CustomerImageCallback callback) {
        this.callback = callback;
    }

    /**
     * The input must not be null, since its headers and component tag are read. Its JSON body
     * omits ComponentTag and CustomExtraHeaders.
     */
    public void fetchCustomerImage(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        Call<ResponseBase64> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getCustomerImage(InputRequestBody.of(input));
        // Passing this means every request from one instance reports to the same callback.
        executeTask(input.getComponentTag(), call, this, ResponseBase64.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
        // With a null callback, the outcome is dropped without error.
        if (callback != null) {
            callback.onImageResponse(response);
        }
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        if (callback != null) {
            callback.onError(message, error);
        }
    }
}
