/*
 * Holds one loyalty card's name, number and category id. Gson fills the fields, and there are no
 * getters or setters, so only serialization and toString read them.
 */
package com.obledor.android.core.model.network.objects.loyaltyCards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Loyalty card stored by the customer on the device.
 */
public class LoyaltyCard implements Serializable {

    private static final long serialVersionUID = 2633532329069456122L;

    @SerializedName("Name")
    private String name;
    /**
     * Kept as text, so leading zeros survive: "0042" stays "0042" rather than becoming 42.
     */
    @SerializedName("Number")
    private String number;
    @SerializedName("CategoryId")
    private Integer categoryId;

    public LoyaltyCard() {
    }

    @Override
    public String toString() {
        return "LoyaltyCard{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", categoryId=" + categoryId +
                '}';
    }
}
