/*
 * Models the server's answer holding a single mailbox message, for Gson to fill from JSON. The
 * outer class passes the envelope to its superclass and keeps the "Result" object. The nested
 * result holds the message's ids, type, subject, body and client id, along with its dates, its
 * read, deleted and sent flags, and two counters. Nothing here parses dates, checks flags against
 * each other or checks that the counters agree, so callers get the raw server values.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * One message of the customer's mailbox, with the mailbox counters.
 */
public class ResponseMessage extends ResponseObject {

    /**
     * Java serialization checks this value when reading an instance back, so changing it breaks
     * loading of earlier serialized copies.
     */
    private static final long serialVersionUID = 1026256643411372664L;

    /**
     * Gson maps the JSON key "Result" to this field. Only the annotation value has to match the
     * server.
     */
    @SerializedName("Result")
    private ResponseMessagesResult result;

    /**
     * Hands the eight envelope values to ResponseObject in this order and keeps only the result.
     */
    public ResponseMessage(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseMessagesResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseMessagesResult getResult() {
        return result;
    }

    public void setResult(ResponseMessagesResult result) {
        this.result = result;
    }

    /**
     * Prints just the result, without the superclass's envelope fields.
     */
    @Override
    public String toString() {
        return "ResponseMessage{" +
                "result=" + result +
                '}';
    }

    /**
     * Shares its simple name with the nested result class in ResponseMessages, but the two are
     * distinct classes with different fields. Refer to it through its outer class so the right one
     * is picked.
     */
    public static class ResponseMessagesResult extends ResponseResultObject {

        private static final long serialVersionUID = 821949316022508971L;

        /**
         * Holds the numeric id of the type; messageType carries the text form, and nothing here
         * keeps the two consistent.
         */
        @SerializedName("MessageTypeID")
        private Integer messageTypeID;
        @SerializedName("MessageType")
        private String messageType;
        @SerializedName("MessageID")
        private Integer messageID;
        /**
         * Declared as Object, so Gson stores whatever JSON arrives here: a string stays a String,
         * a number becomes a Double, a nested object becomes a map, and null stays null.
         */
        @SerializedName("RelatedId")
        private Object relatedId;
        @SerializedName("Subject")
        private String subject;
        @SerializedName("ClientId")
        private String clientId;
        @SerializedName("Message")
        private String message;
        /**
         * Stored as the raw string from the server. No date format is enforced here, so parsing it
         * is up to the caller.
         */
        @SerializedName("CreationDate")
        private String creationDate;
        /**
         * Typed Object, unlike creationDate and modified, so its runtime type depends on the JSON.
         * Check it with instanceof before casting.
         */
        @SerializedName("ReadDate")
        private Object readDate;
        @SerializedName("Modified")
        private String modified;
        /**
         * The three flags are boxed Booleans and can each be null, so test for null before
         * unboxing.
         */
        @SerializedName("IsRead")
        private Boolean isRead;
        @SerializedName("IsDeleted")
        private Boolean isDeleted;
        @SerializedName("IsSent")
        private Boolean isSent;
        /**
         * The counters arrive alongside the message fields. Nothing here holds totalNewCount at or
         * below totalCount.
         */
        @SerializedName("TotalCount")
        private Integer totalCount;
        @SerializedName("TotalNewCount")
        private Integer totalNewCount;

        /**
         * Takes sixteen parameters in field order, with extended properties first. Swapping two of
         * the same type, such as two Booleans or two Integers, still compiles, so check the order
         * when calling.
         */
        public ResponseMessagesResult(List<ExtendedPropertie> extendedProperties, Integer messageTypeID, String messageType, Integer messageID, Object relatedId, String subject, String clientId, String message, String creationDate, Object readDate, String modified, Boolean isRead, Boolean isDeleted, Boolean isSent, Integer totalCount, Integer totalNewCount) {
            super(extendedProperties);
            this.messageTypeID = messageTypeID;
            this.messageType = messageType;
            this.messageID = messageID;
            this.relatedId = relatedId;
            this.subject = subject;
            this.clientId = clientId;
            this.message = message;
            this.creationDate = creationDate;
            this.readDate = readDate;
            this.modified = modified;
            this.isRead = isRead;
            this.isDeleted = isDeleted;
            this.isSent = isSent;
            this.totalCount = totalCount;
            this.totalNewCount = totalNewCount;
        }

        public Integer getMessageTypeID() {
            return messageTypeID;
        }

        public void setMessageTypeID(Integer messageTypeID) {
            this.messageTypeID = messageTypeID;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public Integer getMessageID() {
            return messageID;
        }

        public void setMessageID(Integer messageID) {
            this.messageID = messageID;
        }

        /**
         * Returns the value as stored, so the caller must check its type before use.
         */
        public Object getRelatedId() {
            return relatedId;
        }

        public void setRelatedId(Object relatedId) {
            this.relatedId = relatedId;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        /**
         * Cast the returned value only after an instanceof check, since its type follows the JSON.
         */
        public Object getReadDate() {
            return readDate;
        }

        public void setReadDate(Object readDate) {
            this.readDate = readDate;
        }

        public String getModified() {
            return modified;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public Boolean getIsRead() {
            return isRead;
        }

        public void setIsRead(Boolean isRead) {
            this.isRead = isRead;
        }

        public Boolean getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public Boolean getIsSent() {
            return isSent;
        }

        public void setIsSent(Boolean isSent) {
            this.isSent = isSent;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public Integer getTotalNewCount() {
            return totalNewCount;
        }

        public void setTotalNewCount(Integer totalNewCount) {
            this.totalNewCount = totalNewCount;
        }

        /**
         * String fields are quoted and Object, Integer and Boolean fields are not. The whole
         * message body is included, so the output can be long.
         */
        @Override
        public String toString() {
            return "ResponseMessagesResult{" +
                    "messageTypeID=" + messageTypeID +
                    ", messageType='" + messageType + '\'' +
                    ", messageID=" + messageID +
                    ", relatedId=" + relatedId +
                    ", subject='" + subject + '\'' +
                    ", clientId='" + clientId + '\'' +
                    ", message='" + message + '\'' +
                    ", creationDate='" + creationDate + '\'' +
                    ", readDate=" + readDate +
                    ", modified='" + modified + '\'' +
                    ", isRead=" + isRead +
                    ", isDeleted=" + isDeleted +
                    ", isSent=" + isSent +
                    ", totalCount=" + totalCount +
                    ", totalNewCount=" + totalNewCount +
                    '}';
        }
    }
}
