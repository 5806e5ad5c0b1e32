/*
 * Builds the body of an alert subscription query. The extended properties go to the RequestObject
 * constructor and the four filters are stored as given. Every filter is a String or a boxed type,
 * so any of them may be passed as null. The setters let a caller reuse the same request with other
 * filters.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Filters for the alert subscriptions of one customer. The customer number itself travels in the
 * URL, not in this body.
 */
public class RequestAlertSubscriptions extends RequestObject {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("ContractId")
    private String contractId;
    @SerializedName("Active")
    private Boolean active;
    @SerializedName("SourceId")
    private Integer sourceId;

    /**
     * Argument order matters: account number and contract id are adjacent Strings, so swapping
     * them compiles without error, and the active flag and source id follow them.
     */
    public RequestAlertSubscriptions(List<ExtendedPropertie> extendedProperties, String accountNumber, String contractId, Boolean active, Integer sourceId) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.active = active;
        this.sourceId = sourceId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        // Prints only this class's filters; whatever the superclass holds is not included.
        return "RequestAlertSubscriptions{" +
                "accountNumber='" + accountNumber + '\'' +
                ", contractId='" + contractId + '\'' +
                ", active=" + active +
                ", sourceId=" + sourceId +
                '}';
    }
}
