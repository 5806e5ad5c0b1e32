/*
 * Describes one currency as Gson reads it from JSON. It has only getters, so this class never
 * changes the parsed values. decimalPlaces gives the fraction digits of an amount: with 2, the
 * amount 12.5 has two digits after the point, 12.50, and with 0 it has none.
 */
package com.obledor.android.core.model.network.objects.currencies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Currency known to the bank: ISO name (for example "UGX"), description, country and the number
 * of decimal places its amounts use.
 */
public class Currency implements Serializable {

    private static final long serialVersionUID = 2906544548289074881L;

    /**
     * id and name are separate JSON keys, each kept as its own string.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    @SerializedName("CurrencyDescription")
    private String currencyDescription;
    @SerializedName("Country")
    private String country;
    /**
     * This is boxed, so it is null when the key is absent. Passing it where an int is needed, such
     * as BigDecimal.setScale, then throws NullPointerException.
     */
    @SerializedName("DecimalPlaces")
    private Integer decimalPlaces;

    public Currency() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public String getCountry() {
        return country;
    }

    public Integer getDecimalPlaces() {
        return decimalPlaces;
    }

    @Override
    public String toString() {
        return "Currency{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", currencyDescription='" + currencyDescription + '\'' +
                ", country='" + country + '\'' +
                ", decimalPlaces=" + decimalPlaces +
                '}';
    }
}
