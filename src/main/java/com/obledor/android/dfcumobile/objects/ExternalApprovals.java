/*
 * Holds one approval request from JSON: description, expiration date, request reference and a
 * status object, each mapped by Gson through its SerializedName key. It is Serializable so it can
 * be passed whole between components.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExternalApprovals implements Serializable {

    /**
     * Description, expiration date and reference are public, so callers can read or overwrite them
     * directly as well as through the accessors.
     */
    @SerializedName("Description")
    public String description;

    /**
     * The expiration date stays a raw string; no parsing or format check happens here.
     */
    @SerializedName("ExpirationDate")
    public String expirationDate;

    @SerializedName("RequestReference")
    public String requestReference;

    /**
     * Status is nested JSON mapped to an ExternalApprovalStatus object, and unlike the other
     * fields it is reached only through its accessors.
     */
    @SerializedName("Status")
    private ExternalApprovalStatus externalApprovalStatus;

    public ExternalApprovals(String description, String expirationDate, String requestReference, ExternalApprovalStatus externalApprovalStatus) {
        this.description = description;
        this.expirationDate = expirationDate;
        this.requestReference = requestReference;
        this.externalApprovalStatus = externalApprovalStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public ExternalApprovalStatus getExternalApprovalStatus() {
        return externalApprovalStatus;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExternalApprovalStatus(ExternalApprovalStatus externalApprovalStatus) {
        this.externalApprovalStatus = externalApprovalStatus;
    }

    public void setRequestReference(String requestReference) {
        this.requestReference = requestReference;
    }
}
