/*
 * Holds one exchange rate entry parsed by Gson, with buy and sell rates, and offers only getters
 * for reading it.
 */
package com.obledor.android.core.model.network.objects.exchanges;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Exchange rate of a currency against the local one, with the date it applies to.
 */
public class Exchange implements Serializable {

    private static final long serialVersionUID = 475348823131929458L;

    @SerializedName("Currency")
    private String currency;
    @SerializedName("CurrencyDescription")
    private String currencyDescription;
    @SerializedName("Country")
    private String country;
    /**
     * A Double holds a binary approximation, so a rate such as 0.1 is not exact. Convert it with
     * BigDecimal.valueOf before money arithmetic when exact digits matter.
     */
    @SerializedName("ExchangeBuy")
    private Double exchangeBuy;
    /**
     * This is boxed, so it is null when the server leaves the key out. Check it before unboxing to
     * avoid a NullPointerException.
     */
    @SerializedName("ExchangeSell")
    private Double exchangeSell;
    /**
     * The date stays the server's text and is not parsed here.
     */
    @SerializedName("Date")
    private String date;

    public Exchange() {
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public String getCountry() {
        return country;
    }

    public Double getExchangeBuy() {
        return exchangeBuy;
    }

    public Double getExchangeSell() {
        return exchangeSell;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "Exchange{" +
                "currency='" + currency + '\'' +
                ", currencyDescription='" + currencyDescription + '\'' +
                ", country='" + country + '\'' +
                ", exchangeBuy=" + exchangeBuy +
                ", exchangeSell=" + exchangeSell +
                ", date='" + date + '\'' +
                '}';
    }
}
