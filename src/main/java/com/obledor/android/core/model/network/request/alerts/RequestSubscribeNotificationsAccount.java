/*
 * Builds the body that changes one account's alert notifications. The constructor hands the
 * extended properties to RequestObject and stores the other eight values as given, and Gson writes
 * them under the annotated keys. The subscriptions list is kept by reference, so a caller that
 * changes its list after building the request also changes what is sent. Customer, account and
 * contract ids, the subscription date and the language are all plain strings, and no format is
 * checked here.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Subscribes (or unsubscribes, with active false) one account to the listed alert notifications.
 */
public class RequestSubscribeNotificationsAccount extends RequestObject {

    @SerializedName("SourceId")
    private Integer sourceId;
    @SerializedName("CustomerNumber")
    private String customerNumber;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("ContractId")
    private String contractId;
    /**
     * Held as text, not as a date, so whatever format the caller produced is sent unchanged.
     */
    @SerializedName("DateSubscription")
    private String dateSubscription;
    /**
     * Boxed, so null is possible besides true and false.
     */
    @SerializedName("Active")
    private Boolean active;
    @SerializedName("Language")
    private String language;
    @SerializedName("Subscriptions")
    private List<AlertNotificationSubscription> subscriptions;

    /**
     * Takes nine arguments, several of them adjacent Strings, so swapping the customer, account or
     * contract ids compiles without error; pass the arguments in the order the fields are
     * declared.
     */
    public RequestSubscribeNotificationsAccount(List<ExtendedPropertie> extendedProperties, Integer sourceId, String customerNumber, String accountNumber, String contractId, String dateSubscription, Boolean active, String language, List<AlertNotificationSubscription> subscriptions) {
        super(extendedProperties);
        this.sourceId = sourceId;
        this.customerNumber = customerNumber;
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.dateSubscription = dateSubscription;
        this.active = active;
        this.language = language;
        this.subscriptions = subscriptions;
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

    public void setDateSubscription(String dateSubscription) {
        this.dateSubscription = dateSubscription;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<AlertNotificationSubscription> getSubscriptions() {
        return subscriptions;
    }

    /**
     * Replaces the list reference; passing null leaves the request with no subscriptions list.
     */
    public void setSubscriptions(List<AlertNotificationSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, which calls toString on each subscription.
        return "RequestSubscribeNotificationsAccount{" +
                "sourceId=" + sourceId +
                ", customerNumber='" + customerNumber + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", contractId='" + contractId + '\'' +
                ", dateSubscription='" + dateSubscription + '\'' +
                ", active=" + active +
                ", language='" + language + '\'' +
                ", subscriptions=" + subscriptions +
                '}';
    }
}
