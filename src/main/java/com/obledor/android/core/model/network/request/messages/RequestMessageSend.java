/*
 * Body for sending a message: subject, text, a numeric message type and an optional related
 * message id, each under its own key, plus the inherited extended properties. The type is a boxed
 * Integer, so it can be left null just like the related id.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * A new message, or a reply when relatedMessageId names the message answered.
 */
public class RequestMessageSend extends RequestObject {

    @SerializedName("Subject")
    private String subject;
    @SerializedName("Message")
    private String message;
    /**
     * Boxed, so null is possible. The value is passed through as given, and this class gives the
     * numbers no meaning.
     */
    @SerializedName("MessageType")
    private Integer messageType;
    @SerializedName("RelatedMessageId")
    private String relatedMessageId;

    /**
     * subject and message are adjacent Strings, so swapping them compiles and sends the text as
     * the subject.
     */
    public RequestMessageSend(List<ExtendedPropertie> extendedProperties, String subject, String message, Integer messageType, String relatedMessageId) {
        super(extendedProperties);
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
        // Unlike the login bodies, subject and message text print in full. A null subject or
        // related id prints as 'null' inside quotes, and a null type as a bare null.
        return "RequestMessageSend{" +
                "subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageType=" + messageType +
                ", relatedMessageId='" + relatedMessageId + '\'' +
                '}';
    }
}
