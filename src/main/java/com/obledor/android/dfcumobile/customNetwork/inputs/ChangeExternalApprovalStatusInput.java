/*
 * Holds a status change for an external approval request, together with that request's date,
 * reference and message. Gson serializes it under the annotated keys. The values are stored
 * exactly as passed.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

public class ChangeExternalApprovalStatusInput extends CustomDfcuBaseTransactionInput {

    /**
     * Status is a boxed Integer, so it can be left null, unlike a primitive int.
     */
    @SerializedName("Status")
    private Integer status;
    /**
     * The date is a String that is passed on as given; this class does no date formatting or
     * parsing.
     */
    @SerializedName("RequestDate")
    private String requestDate;
    @SerializedName("RequestReference")
    private String requestReference;
    @SerializedName("RequestMessage")
    private String requestMessage;

    public ChangeExternalApprovalStatusInput(Integer status, String requestDate, String requestReference, String requestMessage) {
        super();
        this.status = status;
        this.requestDate = requestDate;
        this.requestReference = requestReference;
        this.requestMessage = requestMessage;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public Integer getStatus() {
        return status;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public void setRequestReference(String requestReference) {
        this.requestReference = requestReference;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
