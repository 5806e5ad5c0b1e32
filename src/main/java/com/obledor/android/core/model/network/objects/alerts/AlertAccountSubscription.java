/*
 * Alert subscriptions of one customer for one source, used in both directions. Gson fills it from
 * a response, and the setters let the app change ids, language and the subscription list before it
 * is sent back. Date and active state have getters only, so they come only from the server.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Alert subscriptions of a customer for one source (account, contract...).
 */
public class AlertAccountSubscription implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 1356125331135549511L;

    @SerializedName("SourceId")
    private Integer sourceId;
    @SerializedName("CustomerNumber")
    private String customerNumber;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("ContractId")
    private String contractId;
    /**
     * Only read here; no setter exists, so its value comes from parsing.
     */
    @SerializedName("DateSubscription")
    private String dateSubscription;
    @SerializedName("Active")
    private Boolean active;
    @SerializedName("Language")
    private String language;
    /**
     * Starts as an empty list, and Gson runs the no-arg constructor, so a response without
     * "Subscriptions" leaves it empty rather than null. An explicit JSON null or
     * setSubscriptions(null) still sets it to null.
     */
    @SerializedName("Subscriptions")
    private List<AlertNotificationSubscription> subscriptions = new ArrayList<>();

    public AlertAccountSubscription() {
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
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

    public String getDateSubscription() {
        return dateSubscription;
    }

    public Boolean getActive() {
        return active;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns the list itself, so adding or removing entries changes this subscription directly.
     */
    public List<AlertNotificationSubscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<AlertNotificationSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Leaves out the subscription list, so a log line shows only the source-level fields.
     */
    @Override
    public String toString() {
        return "AlertAccountSubscription{" +
                "sourceId=" + sourceId +
                ", customerNumber='" + customerNumber + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", contractId='" + contractId + '\'' +
                ", dateSubscription='" + dateSubscription + '\'' +
                ", active=" + active +
                ", language='" + language + '\'' +
                '}';
    }
}
