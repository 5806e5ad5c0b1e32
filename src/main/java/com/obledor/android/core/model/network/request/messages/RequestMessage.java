/*
 * Body naming one message by its id under "MessageId", sent with the inherited extended
 * properties.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * One message, by id: used to read it and to delete it.
 */
public class RequestMessage extends RequestObject {

    @SerializedName("MessageId")
    private String messageId;

    public RequestMessage(List<ExtendedPropertie> extendedProperties, String messageId) {
        super(extendedProperties);
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String toString() {
        // Prints the id in quotes. A null id prints as messageId='null', the quotes kept around
        // the word.
        return "RequestMessage{" +
                "messageId='" + messageId + '\'' +
                '}';
    }
}
