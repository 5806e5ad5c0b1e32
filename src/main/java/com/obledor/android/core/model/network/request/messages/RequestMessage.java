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
    private Integer messageId;

    public RequestMessage(List<ExtendedPropertie> extendedProperties, Integer messageId) {
        super(extendedProperties);
        this.messageId = messageId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    @Override
    public String toString() {
        return "RequestMessage{" +
                "messageId=" + messageId +
                '}';
    }
}
