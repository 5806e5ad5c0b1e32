/*
 * Holds one card movement as the server's JSON describes it. Gson fills the private fields through
 * the annotated keys and the empty constructor. All four values stay strings, and the class has
 * only getters, so nothing here changes an instance once it is parsed.
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Movement of a card; the amount is the string the server sent, a debit carrying a minus sign.
 */
public class CardTransaction implements Serializable {

    /**
     * Java serialization compares this number when reading an instance back, so changing it makes
     * stored or passed instances unreadable.
     */
    private static final long serialVersionUID = 4095441379083323415L;

    @SerializedName("Description")
    private String description;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Date")
    private String date;

    public CardTransaction() {
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "CardTransaction{" +
                "description='" + description + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
