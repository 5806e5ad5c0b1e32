/*
 * Wraps a message-action response as a BaseOutput by copying its operation id, its message id and
 * its success flag.
 */
package app.messages2;

import com.obledor.android.core.model.network.response.messages.ResponseMessagesActionResult;

import app.model.output.BaseOutput;

public class MessageActionResult extends BaseOutput {

    private String operationId;
    private String messageId;
    /**
     * This is boxed, so it holds null whenever the response's flag is null; check it before
     * unboxing.
     */
    private Boolean succeeded;

    public MessageActionResult(ResponseMessagesActionResult responseMessagesActionResult) {
        this.operationId = responseMessagesActionResult.getOperationId();
        this.messageId = responseMessagesActionResult.getMessageId();
        this.succeeded = responseMessagesActionResult.getSucceded();
    }

    public Boolean getSucceeded() {
        return succeeded;
    }
}
