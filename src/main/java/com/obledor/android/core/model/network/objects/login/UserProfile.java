/*
 * Holds one profile the user may act under, as Gson reads it from the server; there are getters
 * only. customerDataId is text while customerId is an Integer, so the two ids cannot be compared
 * without converting one of them.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile (contract) the user can act under after login: its customer data id, customer id, name
 * and Base64 image.
 */
public class UserProfile implements Serializable {

    private static final long serialVersionUID = 1783404334357336631L;

    @SerializedName("CustomerDataId")
    private String customerDataId;
    /**
     * Integer, so a missing CustomerId is null; check for null before unboxing.
     */
    @SerializedName("CustomerId")
    private Integer customerId;
    @SerializedName("Name")
    private String name;
    /**
     * Base64 text that must be decoded to bytes before it can be shown as a picture. It is null
     * when the JSON has no Image.
     */
    @SerializedName("Image")
    private String image;

    public UserProfile() {
    }

    public String getCustomerDataId() {
        return customerDataId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "customerDataId='" + customerDataId + '\'' +
                ", customerId=" + customerId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
