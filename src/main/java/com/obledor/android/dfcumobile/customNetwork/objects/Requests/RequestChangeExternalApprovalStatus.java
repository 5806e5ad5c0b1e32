/*
 * Carries the four values of a change-external-approval-status call as a request body. Each field
 * is bound to a capitalised JSON key through Gson's SerializedName, and the rest of the request
 * shape comes from RequestObject. It is filled either from the four raw values or by copying a
 * ChangeExternalApprovalStatusInput, and the setters let callers change any field afterwards.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.ChangeExternalApprovalStatusInput;
import com.google.gson.annotations.SerializedName;

public class RequestChangeExternalApprovalStatus extends RequestObject {
    /**
     * Status is a boxed Integer, so it may be null. With default settings, Gson leaves null fields
     * out of the JSON it writes, so a null status sends no Status key.
     */
    @SerializedName("Status")
    private Integer status;

    @SerializedName("RequestDate")
    private String requestDate;

    @SerializedName("RequestReference")
    private String requestReference;

    @SerializedName("RequestMessage")
    private String requestMessage;


    public RequestChangeExternalApprovalStatus(Integer status, String requestDate, String requestReference, String requestMessage) {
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

    /**
     * Copies the input's four values field by field. A null input throws NullPointerException at
     * the first getter call, and any value the input holds as null stays null here.
     */
    public RequestChangeExternalApprovalStatus(ChangeExternalApprovalStatusInput changeExternalApprovalStatusInput) {
        this.status = changeExternalApprovalStatusInput.getStatus();
        this.requestDate = changeExternalApprovalStatusInput.getRequestDate();
        this.requestReference = changeExternalApprovalStatusInput.getRequestReference();
        this.requestMessage = changeExternalApprovalStatusInput.getRequestMessage();
    }
}
