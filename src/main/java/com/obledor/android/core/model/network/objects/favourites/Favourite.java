/*
 * Holds one favourite as parsed from JSON by Gson. name, image and visible have setters, so code
 * holding an instance can rename it, change its picture or hide it in place. The other fields keep
 * their parsed values.
 */
package com.obledor.android.core.model.network.objects.favourites;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Favourite operation of the customer: a stored transaction (type id, amount, currency) that can
 * be repeated, with its own name, image and visibility.
 */
public class Favourite implements Serializable {

    private static final long serialVersionUID = 2869749797654475432L;

    /**
     * The field is spelled iD and its getter getiD. Gson reads it from the Id key whatever the
     * Java name is.
     */
    @SerializedName("Id")
    private String iD;
    @SerializedName("OperationId")
    private String operationId;
    @SerializedName("Type")
    private Integer type;
    @SerializedName("Name")
    private String name;
    @SerializedName("Image")
    private String image;
    /**
     * The amount is text as sent, not a number, so it must be parsed before arithmetic.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    /**
     * This is a boxed flag that is null when the key is missing, so unbox it only after a null
     * check.
     */
    @SerializedName("OwnAccount")
    private Boolean ownAccount;
    @SerializedName("Visible")
    private Boolean visible;

    public Favourite() {
    }

    public String getiD() {
        return iD;
    }

    public String getOperationId() {
        return operationId;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    public Boolean getVisible() {
        return visible;
    }

    /**
     * Accepts null as well as true or false, and stores the value as given.
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "Favourite{" +
                "iD='" + iD + '\'' +
                ", operationId='" + operationId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", ownAccount=" + ownAccount +
                '}';
    }
}
