/*
 * Customer card as Gson reads it from JSON, with a getter for each field and no setters. Money
 * amounts and dates stay as the server's text, while status and use count are boxed integers that
 * can be null.
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Debit, credit or prepaid card of the customer. The status code runs 0 inactive, 1 active, 2 new,
 * 3 suspended, 4 disabled, 5 canceled.
 */
public class Card implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 1557809622875100262L;

    @SerializedName("Id")
    private String id;
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("CardAccountNumber")
    private String cardAccountNumber;
    @SerializedName("CurrentAccountNumber")
    private String currentAccountNumber;
    @SerializedName("CardProductName")
    private String cardProductName;
    @SerializedName("Embossing")
    private String embossing;
    @SerializedName("Currency")
    private String currency;
    /**
     * Boxed, so a missing key gives null, which must not be read as 0 (inactive).
     */
    @SerializedName("CardStatus")
    private Integer cardStatus;
    @SerializedName("IssueDate")
    private String issueDate;
    @SerializedName("ExpirationDate")
    private String expirationDate;
    @SerializedName("SituationDate")
    private String situationDate;
    @SerializedName("LastUseDate")
    private String lastUseDate;
    /**
     * Null when absent; unboxing it without a check throws NullPointerException.
     */
    @SerializedName("UsedTimesCount")
    private Integer usedTimesCount;
    @SerializedName("CreditLimit")
    private String creditLimit;
    @SerializedName("Balance")
    private String balance;
    /**
     * The JSON key is set by the annotation, so renaming this field keeps Gson parsing intact, but
     * it changes the Java serialized form and drops the value from copies stored earlier.
     */
    @SerializedName("AvailableBalance")
    private String avaibleBalance;
    @SerializedName("StatementsValue")
    private String statementsValue;

    public Card() {
    }

    public String getId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardAccountNumber() {
        return cardAccountNumber;
    }

    public String getCurrentAccountNumber() {
        return currentAccountNumber;
    }

    public String getCardProductName() {
        return cardProductName;
    }

    public String getEmbossing() {
        return embossing;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getCardStatus() {
        return cardStatus;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getSituationDate() {
        return situationDate;
    }

    public String getLastUseDate() {
        return lastUseDate;
    }

    public Integer getUsedTimesCount() {
        return usedTimesCount;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getBalance() {
        return balance;
    }

    public String getAvaibleBalance() {
        return avaibleBalance;
    }

    public String getStatementsValue() {
        return statementsValue;
    }

    /**
     * Prints identity, product and status but leaves out dates, counters and money amounts.
     */
    @Override
    public String toString() {
        return "Card{" +
                "id='" + id + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardAccountNumber='" + cardAccountNumber + '\'' +
                ", currentAccountNumber='" + currentAccountNumber + '\'' +
                ", cardProductName='" + cardProductName + '\'' +
                ", embossing='" + embossing + '\'' +
                ", currency='" + currency + '\'' +
                ", cardStatus=" + cardStatus +
                '}';
    }
}
