/*
 * Builds and sends the transfer and cross-contact subscription requests and hands each server
 * outcome to a listener. Each public method turns the input into a JSON body with
 * InputRequestBody, builds the Retrofit Service from the merged headers and the refresh flag, and
 * passes the call to executeTask with an anonymous TaskCallback. That callback forwards success or
 * failure to the listener field set by the constructor that was used. The other listener field
 * stays null, so the other method's outcomes go nowhere.
 */
package garlanix;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.garlaNix.ResponseGarlaNixCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * P2P (GarlaNix) server calls: the transfer to a phone contact, and the subscription check of
 * the cross contacts. Each instance answers the one listener it was built with.
 */
public class GarlaNixTransferModel extends BaseServiceActivity {

    public interface TransferListener {
        void onTransferSuccess(Response<ResponseGenericTransfer> response);

        void onTransferFailed(String message, ErrorObj error);
    }

    public interface SubscriptionListener {
        void onSubscriptionSuccess(Response<ResponseGarlaNixCrossContactSubscriptions> response);

        void onSubscriptionFailed(String message, ErrorObj error);
    }

    /**
     * Retrofit endpoints. Both are POSTs whose body is the JSON built from the input, and the
     * response class passed to executeTask matches each call's return type.
     */
    public interface Service {
        @POST("private/transfers/garlaNixTransfer")
        Call<ResponseGenericTransfer> sendGarlaNixTransfer(@Body JsonObject request);

        @POST("private/garlaNix/crossContactSubscriptions")
        Call<ResponseGarlaNixCrossContactSubscriptions> subscribeCrossContacts(@Body JsonObject request);
    }

    /**
     * Only one of these two fields is set, by whichever constructor is chosen, so every callback
     * checks for null before calling.
     */
    private TransferListener transferListener;
    private SubscriptionListener subscriptionListener;

    /**
     * An object that implements both TransferListener and SubscriptionListener makes this overload
     * ambiguous in Java and needs a cast to pick one.
     */
    public GarlaNixTransferModel(TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    public GarlaNixTransferModel(SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
    }

    /**
     * The input must not be null, because its extra headers and component tag are read here. The
     * headers passed in and the input's own headers are merged by mergeMaps before the service is
     * created.
     */
    public void sendGarlaNixTransfer(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        // The body holds the input's fields in UpperCamelCase, without ComponentTag and
        // CustomExtraHeaders.
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGenericTransfer> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .sendGarlaNixTransfer(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGenericTransfer>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
                // An instance built with a SubscriptionListener has no transfer listener, so the
                // transfer response is dropped here without error.
                if (transferListener != null) {
                    transferListener.onTransferSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (transferListener != null) {
                    transferListener.onTransferFailed(message, error);
                }
            }
        }, ResponseGenericTransfer.class);
    }

    /**
     * Same steps as sendGarlaNixTransfer, but on the subscription endpoint and with its own
     * response type.
     */
    public void subscribeCrossContacts(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGarlaNixCrossContactSubscriptions> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .subscribeCrossContacts(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGarlaNixCrossContactSubscriptions>() {
            @Override
            public void onTaskSuccess(Call<ResponseGarlaNixCrossContactSubscriptions> call, Response<ResponseGarlaNixCrossContactSubscriptions> response) {
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscriptionSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                // Message and error are passed on as executeTask hands them over.
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscriptionFailed(message, error);
                }
            }
        }, ResponseGarlaNixCrossContactSubscriptions.class);
    }
}
