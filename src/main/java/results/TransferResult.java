package results;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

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

    public TransferResult(ResponseObject response) {
        if (response != null) {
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
