/*
 * Sends one loan's input as a JSON body by POST to private/loans/paymentsPlan and passes the
 * outcome to a PaymentsPlanCallback. load turns the input into the body with InputRequestBody. It
 * merges the caller's headers with the input's own, creates the service through NetworkService and
 * hands the call to executeTask under the input's component tag. Success forwards the raw Response
 * and failure forwards the message and ErrorObj.
 */
package loans;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the payments plan of a loan.
 */
public class PaymentsPlanTask extends BaseServiceActivity {

    public interface PaymentsPlanCallback {
        void onPaymentsPlanResponse(Response<ResponsePaymentsPlan> response);

        void onError(String message, ErrorObj error);
    }

    public interface Service {
        @POST("private/loans/paymentsPlan")
        Call<ResponsePaymentsPlan> getPaymentsPlan(@Body JsonObject request);
    }

    /**
     * May be null, in which case both outcomes are dropped silently.
     */
    private PaymentsPlanCallback paymentsPlanCallback;

    public PaymentsPlanTask(PaymentsPlanCallback paymentsPlanCallback) {
        this.paymentsPlanCallback = paymentsPlanCallback;
    }

    /**
     * input must be non-null, because its body, extra headers and component tag are all read from
     * it.
     */
    public void load(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        // isRefresh goes to createCustomService together with the merged headers, so each load
        // call builds a fresh service.
        Call<ResponsePaymentsPlan> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getPaymentsPlan(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponsePaymentsPlan>() {
            @Override
            public void onTaskSuccess(Call<ResponsePaymentsPlan> call, Response<ResponsePaymentsPlan> response) {
                // The field is read when the result arrives, not when load was called.
                if (paymentsPlanCallback != null) {
                    paymentsPlanCallback.onPaymentsPlanResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (paymentsPlanCallback != null) {
                    paymentsPlanCallback.onError(message, error);
                }
            }
        }, ResponsePaymentsPlan.class);
    }
}
