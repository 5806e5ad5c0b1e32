/*
 * Builds the body of a currency query, passing the extended properties to RequestObject and
 * storing the currency filter as given.
 */
package com.obledor.android.core.model.network.request.currencies;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Asks for the currency list; currency narrows it to one currency when set.
 */
public class RequestCurrencies extends RequestObject {

    @SerializedName("Currency")
    private String currency;

    /**
     * The currency is stored unchecked, so any text, including null, is sent as given.
     */
    public RequestCurrencies(List<ExtendedPropertie> extendedProperties, String currency) {
        super(extendedProperties);
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // A null currency prints as 'null' inside the quotes.
        return "RequestCurrencies{" +
                "currency='" + currency + '\'' +
                '}';
    }
}
