/*
 * Describes one labelled value as four nullable fields that Gson maps to ContactDetailValueId,
 * TransactionLabelDescription, LabelValue and CustomerVisible. Every field has a getter and a
 * setter, so callers can fill an instance after the no-argument constructor or change one read
 * from JSON.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Field of a stored operation (favourite, pending operation, cart item): the numeric field id,
 * its label, its value and whether it may be shown to the customer.
 */
public class ContactDetailValue implements Serializable {

    private static final long serialVersionUID = 2972386502777235142L;

    /**
     * Boxed Integer: when the key is missing from the JSON the id reads as null, not 0.
     */
    @SerializedName("ContactDetailValueId")
    private Integer contactDetailValueId;
    @SerializedName("TransactionLabelDescription")
    private String transactionLabelDescription;
    @SerializedName("LabelValue")
    private String labelValue;
    /**
     * Boolean wrapper: when the key is absent this stays null, and unboxing it straight into a
     * boolean throws a NullPointerException, so callers need a null check.
     */
    @SerializedName("CustomerVisible")
    private Boolean customerVisible;

    public ContactDetailValue() {
    }

    public Integer getContactDetailValueId() {
        return contactDetailValueId;
    }

    public void setContactDetailValueId(Integer contactDetailValueId) {
        this.contactDetailValueId = contactDetailValueId;
    }

    public String getTransactionLabelDescription() {
        return transactionLabelDescription;
    }

    public void setTransactionLabelDescription(String transactionLabelDescription) {
        this.transactionLabelDescription = transactionLabelDescription;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public Boolean getCustomerVisible() {
        return customerVisible;
    }

    public void setCustomerVisible(Boolean customerVisible) {
        this.customerVisible = customerVisible;
    }

    @Override
    public String toString() {
        return "ContactDetailValue{" +
                "contactDetailValueId=" + contactDetailValueId +
                ", transactionLabelDescription='" + transactionLabelDescription + '\'' +
                ", labelValue='" + labelValue + '\'' +
                ", customerVisible=" + customerVisible +
                '}';
    }
}
