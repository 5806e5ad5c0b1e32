/*
 * Maps one labelled form value of a cart transaction from JSON. Gson sets the private fields from
 * their annotated keys, and instances are read only through getters.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Field of a transaction kept in the cart: field id, label, value and whether the customer sees it.
 */
public class CartTransactionItemValues implements Serializable {

    private static final long serialVersionUID = 593631462783321028L;

    @SerializedName("ContactDetailValueId")
    private Integer contactDetailValueId;
    @SerializedName("TransactionLabelDescription")
    private String transactionLabelDescription;
    /**
     * The value is text whatever kind of field it belongs to, so numbers or dates arrive as
     * strings that must be parsed before use.
     */
    @SerializedName("LabelValue")
    private String labelValue;
    /**
     * This is boxed, so a missing key gives null. Boolean.TRUE.equals(getCustomerVisible()) treats
     * null as not visible without risking a NullPointerException on unboxing.
     */
    @SerializedName("CustomerVisible")
    private Boolean customerVisible;

    public CartTransactionItemValues() {
    }

    public Integer getContactDetailValueId() {
        return contactDetailValueId;
    }

    public String getTransactionLabelDescription() {
        return transactionLabelDescription;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public Boolean getCustomerVisible() {
        return customerVisible;
    }

    @Override
    public String toString() {
        return "CartTransactionItemValues{" +
                "contactDetailValueId=" + contactDetailValueId +
                ", transactionLabelDescription='" + transactionLabelDescription + '\'' +
                ", labelValue='" + labelValue + '\'' +
                ", customerVisible=" + customerVisible +
                '}';
    }
}
