/*
 * Records whether alerts from one source category are switched on for an account and contract,
 * with keys mapped for Gson by @SerializedName. The category is held as its integer code, set
 * through ActivityCategory.getCode() in the constructor and setter and turned back into a category
 * by getSourceId.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.model2.ActivityCategory;

public class AlertSubscription implements Serializable {
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("ContractId")
    private String contractId;
    @SerializedName("IsActive")
    private Boolean isActive;
    /**
     * Only the integer code is serialized, so the JSON carries a number under SourceId.
     */
    @SerializedName("SourceId")
    private Integer sourceId;

    /**
     * Passing a null category throws NullPointerException from the getCode() call.
     */
    public AlertSubscription(String accountNumber, String contractId, Boolean isActive, ActivityCategory sourceId) {
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.isActive = isActive;
        this.sourceId = sourceId.getCode();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Boolean getActive() {
        return isActive;
    }

    public String getContractId() {
        return contractId;
    }

    /**
     * The category is rebuilt from the stored id on each call through ActivityCategory.fromCode.
     */
    public ActivityCategory getSourceId() {
        return ActivityCategory.fromCode(sourceId);
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setSourceId(ActivityCategory sourceId) {
        this.sourceId = sourceId.getCode();
    }

    @Override
    public String toString() {
        // Prints sourceId as the stored integer code, not the category that getSourceId() returns.
        return "AlertSubscription{" +
                "accountNumber='" + accountNumber + '\'' +
                ", contractId='" + contractId + '\'' +
                ", isActive=" + isActive +
                ", sourceId=" + sourceId +
                '}';
    }
}
