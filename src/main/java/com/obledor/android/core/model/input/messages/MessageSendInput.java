/*
 * Bundles the subject, body, numeric message type and an optional related message id, all taken
 * through the constructor and stored unchanged, with the tag and extended properties passed to
 * BaseInput.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * A new message to the bank, or a reply when relatedMessageId names the message answered.
 */
public class MessageSendInput extends BaseInput {

    private String subject;
    private String message;
    /**
     * Boxed, so it may be null; what each number stands for is not defined in this class.
     */
    private Integer messageType;
    /**
     * May be null; nothing here checks that it names an existing message.
     */
    private String relatedMessageId;

    /**
     * Parameters run subject, message, messageType, relatedMessageId; subject and message are both
     * String, so mixing them up still compiles.
     */
    public MessageSendInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String subject, String message, Integer messageType, String relatedMessageId) {
        super(componentTag, extendedProperties);
        this.subject = subject;
        this.message = message;
        this.messageType = messageType;
        this.relatedMessageId = relatedMessageId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getRelatedMessageId() {
        return relatedMessageId;
    }

    public void setRelatedMessageId(String relatedMessageId) {
        this.relatedMessageId = relatedMessageId;
    }

    @Override
    public String toString() {
        return "MessageSendInput{" +
                "subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageType=" + messageType +
                ", relatedMessageId='" + relatedMessageId + '\'' +
                '}';
    }
}
