/*
 * Flattens a single-message response into a BaseOutput by copying each field of its result object;
 * getters exist only for creation date, body, type id and subject.
 */
package app.messages2;

import com.obledor.android.core.model.network.response.messages.ResponseMessage;

import app.model.output.BaseOutput;

public class MessageDetails extends BaseOutput {

    private Integer messageTypeId;
    private String messageType;
    private Integer messageId;
    private Object relatedId;

    private String subject;
    private String clientId;
    private String message;
    /**
     * Dates are kept as the strings the response gives and are not parsed; readDate is an untyped
     * Object, as it is in the response.
     */
    private String creationDate;
    private Object readDate;
    private String modified;
    private Boolean isRead;
    private Boolean isDeleted;
    private Boolean isSent;
    /**
     * Both counts are boxed and copied as they are, so they are null whenever the response's
     * values are.
     */
    private Integer totalCount;
    private Integer totalNewCount;




    /**
     * getResult() is dereferenced with no null check, so the response must carry a result or
     * construction throws a NullPointerException.
     */
    public MessageDetails(ResponseMessage responseMessage) {

        ResponseMessage.ResponseMessagesResult resultFromResponse = responseMessage.getResult();
        this.messageTypeId = resultFromResponse.getMessageTypeID();
        this.messageType = resultFromResponse.getMessageType();
        this.messageId = resultFromResponse.getMessageID();
        this.relatedId = resultFromResponse.getRelatedId();
        this.subject = resultFromResponse.getSubject();
        this.clientId = resultFromResponse.getClientId();
        this.message = resultFromResponse.getMessage();
        this.creationDate = resultFromResponse.getCreationDate();
        this.readDate = resultFromResponse.getReadDate();
        this.modified = resultFromResponse.getModified();
        this.isRead = resultFromResponse.getIsRead();
        this.isDeleted =resultFromResponse.getIsDeleted();
        this.isSent = resultFromResponse.getIsSent();
        this.totalCount = resultFromResponse.getTotalCount();
        this.totalNewCount = resultFromResponse.getTotalNewCount();
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageTypeId() {
        return messageTypeId;
    }

    public String getSubject() {
        return subject;
    }
}
