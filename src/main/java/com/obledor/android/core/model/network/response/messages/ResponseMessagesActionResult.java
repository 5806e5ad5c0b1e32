/*
 * Holds the result of an action on a message, reused as the "Result" payload by both the send and
 * delete answers. It passes extended properties to ResponseResultObject and keeps three values
 * read from JSON: an operation id, a message id and a success flag. Every field is stored as
 * given, with no checks.
 */
package com.obledor.android.core.model.network.response.messages;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of an action on a message (send or delete): the operation that ran it, the message it
 * touched and whether it succeeded. "Succeded" is the key as the server spells it.
 */
public class ResponseMessagesActionResult extends ResponseResultObject {

    /**
     * Java serialization compares this value when reading an instance back, so keep it fixed.
     */
    private static final long serialVersionUID = 4410925370173548726L;

    /**
     * Both ids are Strings here, even though ResponseMessage keeps its message id as an Integer.
     */
    @SerializedName("OperationId")
    private String operationId;
    @SerializedName("MessageId")
    private String messageId;
    /**
     * The Java field keeps the server's spelling too, so the getter and setter are getSucceded and
     * setSucceded.
     */
    @SerializedName("Succeded")
    private Boolean succeded;

    /**
     * Stores the three values exactly as passed; a null in any of them is kept.
     */
    public ResponseMessagesActionResult(List<ExtendedPropertie> extendedProperties, String operationId, String messageId, Boolean succeded) {
        super(extendedProperties);
        this.operationId = operationId;
        this.messageId = messageId;
        this.succeded = succeded;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns a boxed Boolean that may be null, so test it before unboxing.
     */
    public Boolean getSucceded() {
        return succeded;
    }

    public void setSucceded(Boolean succeded) {
        this.succeded = succeded;
    }

    /**
     * Quotes the two ids and leaves the flag unquoted.
     */
    @Override
    public String toString() {
        return "ResponseMessagesActionResult{" +
                "operationId='" + operationId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", succeded=" + succeded +
                '}';
    }
}
