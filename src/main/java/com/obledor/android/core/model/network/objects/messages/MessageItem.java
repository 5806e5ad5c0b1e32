/*
 * Holds one secure message as Gson reads it. Every field has a getter, and only the read flag has
 * a setter, so the read state can change on the device without reloading the inbox.
 */
package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Secure message of the customer's inbox. TotalCount repeats on every item the size of the whole
 * inbox, for paging.
 */
public class MessageItem implements Serializable {

    private static final long serialVersionUID = 3549145333468148855L;

    @SerializedName("MessageID")
    private String messageID;
    @SerializedName("MessageTypeID")
    private Integer messageTypeID;
    @SerializedName("Subject")
    private String subject;
    @SerializedName("Message")
    private String message;
    /**
     * Date kept as the server's text; parse it before comparing or sorting by date.
     */
    @SerializedName("CreationDate")
    private String creationDate;
    /**
     * Boolean, so a missing IsRead is null. Unboxing it, as in if (item.getIsRead()), then throws
     * a NullPointerException.
     */
    @SerializedName("IsRead")
    private Boolean isRead;
    /**
     * Any one item gives the inbox total. For example, 57 with pages of 20 means 3 pages, the last
     * holding 17.
     */
    @SerializedName("TotalCount")
    private Integer totalCount;

    public MessageItem() {
    }

    public String getMessageID() {
        return messageID;
    }

    public Integer getMessageTypeID() {
        return messageTypeID;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    /**
     * Changes only this object; whatever the server holds is not touched here.
     */
    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "messageID='" + messageID + '\'' +
                ", messageTypeID=" + messageTypeID +
                ", subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", isRead=" + isRead +
                ", totalCount=" + totalCount +
                '}';
    }
}
