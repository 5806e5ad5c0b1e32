/*
 * Card summary of an account entry, read by Gson from "CardNumber", "CardStatus" and
 * "ExpirationDate".
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Card details of an account entry ("AccountDetail").
 */
public class CardAccountDetail implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 3690339987732378808L;

    @SerializedName("CardNumber")
    private String cardNumber;
    /**
     * A String here, unlike Card's Integer; Gson stores a numeric JSON status as its text, so 1
     * becomes "1".
     */
    @SerializedName("CardStatus")
    private String cardStatus;
    @SerializedName("ExpirationDate")
    private String expirationDate;

    public CardAccountDetail() {
    }

    @Override
    public String toString() {
        return "CardAccountDetail{" +
                "cardNumber='" + cardNumber + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                '}';
    }
}
