/*
 * Posts two kinds of e-mail document requests to the backend and reports each outcome to a
 * listener. Each send method turns its input into a JSON body, builds a Retrofit service from the
 * merged headers and the refresh flag, and hands the call to executeTask under the input's
 * component tag. Attachment results go only to the attachment listener, and operation results only
 * to the operation listener. Either listener may be null, and then that outcome is dropped.
 */
package emaildocumentsmodel;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends documents by e-mail: a generated attachment, or the receipt of an operation.
 */
public class EmailDocumentsModel extends BaseServiceActivity {

    /**
     * Receives the outcome of sendDocumentAttachment: the raw Retrofit response on success, or a
     * message and an error object on failure.
     */
    public interface AttachmentListener {
        void onAttachmentResponse(Response<ResponseGeneric> response);

        void onAttachmentError(String message, ErrorObj error);
    }

    public interface OperationListener {
        void onOperationResponse(Response<ResponseGeneric> response);

        void onOperationError(String message, ErrorObj error);
    }

    /**
     * Retrofit endpoint definitions; both paths take the serialized input as a JSON POST body and
     * answer with a ResponseGeneric.
     */
    public interface Service {
        @POST("private/documents/sendDocumentAttachment")
        Call<ResponseGeneric> sendDocumentAttachment(@Body JsonObject request);

        @POST("private/documents/sendDocumentOperation")
        Call<ResponseGeneric> sendDocumentOperation(@Body JsonObject request);
    }

    /**
     * Set once in the constructor and read by the callbacks when a request finishes, so a null
     * here silences that request type.
     */
    private AttachmentListener attachmentListener;
    private OperationListener operationListener;

    public EmailDocumentsModel(AttachmentListener attachmentListener, OperationListener operationListener) {
        this.attachmentListener = attachmentListener;
        this.operationListener = operationListener;
    }

    /**
     * input must be non-null, because its extra headers and component tag are read while the call
     * is built and started. The request headers come from merging extraHeaders with
     * input.getCustomExtraHeaders().
     */
    public void sendDocumentAttachment(boolean isRefresh, HashMap<String, String> extraHeaders, EmailDocumentAttachmentInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGeneric> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .sendDocumentAttachment(body);
        // ResponseGeneric.class is given to executeTask as the expected response type, alongside
        // the typed callback.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                if (attachmentListener != null) {
                    attachmentListener.onAttachmentResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (attachmentListener != null) {
                    attachmentListener.onAttachmentError(message, error);
                }
            }
        }, ResponseGeneric.class);
    }

    /**
     * Same flow as sendDocumentAttachment, but against the operation endpoint and reporting to
     * operationListener.
     */
    public void sendDocumentOperation(boolean isRefresh, HashMap<String, String> extraHeaders, EmailDocumentOperationInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGeneric> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .sendDocumentOperation(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                if (operationListener != null) {
                    operationListener.onOperationResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (operationListener != null) {
                    operationListener.onOperationError(message, error);
                }
            }
        }, ResponseGeneric.class);
    }
}
