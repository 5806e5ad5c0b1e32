/*
 * Holds one transaction type's settings as read from a server reply, with Gson filling each field
 * from the JSON key named in its annotation. The class has only getters, so code outside it reads
 * a received instance but does not change it. Every flag is a boxed Boolean, so a key missing from
 * the reply leaves null rather than false, and callers must check for null before unboxing.
 */
package com.obledor.android.core.model.network.objects.transactionConfiguration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Configuration of one transaction type for the customer: whether it is on, the credential it
 * needs, and whether it may be scheduled, put in the cart or stored and forwarded.
 */
public class TransactionConfigurationItem implements Serializable {

    /**
     * Fixed so that a serialized copy still reads back after the class is recompiled; changing it
     * makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1251089592267775526L;

    @SerializedName("ContactTransactionID")
    private Integer contactTransactionID;
    @SerializedName("TransactionCode")
    private String transactionCode;
    @SerializedName("Enable")
    private Boolean enable;
    @SerializedName("Credential")
    private String credential;
    @SerializedName("CredentialType")
    private String credentialType;
    @SerializedName("AllowSchedule")
    private Boolean allowSchedule;
    @SerializedName("AllowToCart")
    private Boolean allowToCart;
    @SerializedName("AllowToStoreAndForward")
    private Boolean allowToStoreAndForward;

    public TransactionConfigurationItem() {
    }

    public Integer getContactTransactionID() {
        return contactTransactionID;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    /**
     * Returns null, not false, when the reply had no Enable key; unboxing it directly in an if
     * condition would throw NullPointerException.
     */
    public Boolean getEnable() {
        return enable;
    }

    public String getCredential() {
        return credential;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public Boolean getAllowSchedule() {
        return allowSchedule;
    }

    public Boolean getAllowToCart() {
        return allowToCart;
    }

    public Boolean getAllowToStoreAndForward() {
        return allowToStoreAndForward;
    }

    @Override
    public String toString() {
        return "TransactionConfigurationItem{" +
                "contactTransactionID=" + contactTransactionID +
                ", transactionCode='" + transactionCode + '\'' +
                ", enable=" + enable +
                ", credential='" + credential + '\'' +
                ", credentialType='" + credentialType + '\'' +
                ", allowSchedule=" + allowSchedule +
                ", allowToCart=" + allowToCart +
                ", allowToStoreAndForward=" + allowToStoreAndForward +
                '}';
    }
}
