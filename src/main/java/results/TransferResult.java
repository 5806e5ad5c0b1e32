package results;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The outcome of a submitted transaction, as the transaction screens use it: built from the
 * server's response envelope, it keeps the error object (whose status code tells success, store
 * and forward, cart...), the server's messages and the link. Subclasses add the payload of their
 * own response. A null response (no body) gives an empty result.
 */
public class TransferResult implements Serializable {

    private static final long serialVersionUID = -3154902781726348921L;

    private String status;
    private ErrorObj error;
    private List<ApiMessages> messages;
    private String link;
    private Boolean success;
    /**
     * The envelope's "Result" as JSON text (text, so the result stays Serializable). Each response
     * names the id of the operation it made in its own way; getOperationId looks it up here.
     */
    private String resultJson;
    /**
     * The extended properties of the response's result, where a subclass hands them on.
     */
    private List<ExtendedPropertie> extendedProperties;

    /**
     * Keys under which the responses' results carry the id of the operation just made, in the
     * order they are tried (compared without case and underscores).
     */
    private static final String[] OPERATION_ID_KEYS = {
            "OperationId", "TransactionId", "TransationId", "ResponseId", "TransactionNumber",
            "TransactionReference", "ReferenceNumber", "Reference", "ReceiptNumber", "DocumentId", "EventId"
    };

    public TransferResult(ResponseObject response) {
        if (response != null) {
            this.resultJson = resultOf(response);
            this.status = response.getStatus();
            this.error = response.getError();
            this.messages = response.getApiMessages();
            this.link = response.getLink();
            this.success = response.getSuccess();
        }
    }

    public ErrorObj getError() {
        return error;
    }

    public void setError(ErrorObj error) {
        this.error = error;
    }

    public List<ApiMessages> getMessages() {
        return messages;
    }

    public void setMessages(List<ApiMessages> messages) {
        this.messages = messages;
    }

    /**
     * The envelope's status ("Ok" for a success).
     */
    public String getStatus() {
        return status;
    }

    /**
     * The text that explains the status: the error's message when the server sent one, otherwise
     * the first of its messages; null when there is neither.
     */
    public String getStatusMessage() {
        if (error != null && error.getMessage() != null) {
            return error.getMessage();
        }
        if (messages != null && !messages.isEmpty() && messages.get(0) != null) {
            return messages.get(0).getMessage();
        }
        return null;
    }

    public String getLink() {
        return link;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    private static String resultOf(ResponseObject response) {
        try {
            JsonElement tree = new Gson().toJsonTree(response);
            if (tree != null && tree.isJsonObject()) {
                JsonElement result = tree.getAsJsonObject().get("Result");
                if (result != null && !result.isJsonNull()) {
                    return result.toString();
                }
            }
        } catch (RuntimeException e) {
            // a response Gson can't write carries no ids to read
        }
        return null;
    }

    private static String normalize(String key) {
        return key.replace("_", "").toLowerCase(Locale.ROOT);
    }

    /**
     * The value of the first of the keys found in the response's result (a plain value result is
     * returned as is); null when none is there.
     */
    public String getResultValue(String... keys) {
        if (resultJson == null) {
            return null;
        }
        JsonElement result = JsonParser.parseString(resultJson);
        if (result.isJsonPrimitive()) {
            return result.getAsString();
        }
        if (!result.isJsonObject()) {
            return null;
        }
        JsonObject object = result.getAsJsonObject();
        for (String key : keys) {
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (normalize(entry.getKey()).equals(normalize(key)) && entry.getValue().isJsonPrimitive()) {
                    return entry.getValue().getAsString();
                }
            }
        }
        return null;
    }

    /**
     * The id of the operation the response reports, which the result screen's PDF and e-mail
     * sharing use.
     */
    public String getOperationId() {
        return getResultValue(OPERATION_ID_KEYS);
    }

    // The result screens read the same operation id under these names.
    public String getTransactionId() {
        return getOperationId();
    }

    public String getDocumentId() {
        return getOperationId();
    }

    public String getEmailAddress() {
        return getOperationId();
    }

    public String getValue() {
        return getOperationId();
    }

    public String getEventId() {
        return getOperationId();
    }

    public String getAccountIban() {
        return getOperationId();
    }

    public String getReferenceId() {
        return getOperationId();
    }

    public String getTransactionTypeId() {
        return getOperationId();
    }

    public String getOperationTrackingId() {
        return getOperationId();
    }

    @Override
    public String toString() {
        return "TransferResult{" +
                "status='" + status + '\'' +
                ", error=" + error +
                ", messages=" + messages +
                ", link='" + link + '\'' +
                ", success=" + success +
                '}';
    }
}
