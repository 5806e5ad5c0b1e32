/*
 * Carries one pending cart transaction as parsed from JSON. It has a UUID for the cart entry plus
 * a numeric transaction id, a title, a description, the amount and currency, the source account,
 * the channel, a creation stamp and its form fields as a list of CartTransactionItemValues. Every
 * member is private and has only a getter, so this class never changes a parsed item.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

/**
 * Transaction stored in the transactions cart, waiting to be executed with the others.
 */
public class CartTransactionItem implements Serializable {

    private static final long serialVersionUID = 1164769658642474879L;

    @SerializedName("CartTransactionItemId")
    private UUID cartTransactionItemId;
    @SerializedName("TransactionId")
    private Integer transactionId;
    @SerializedName("TransactionTitle")
    private String transactionTitle;
    @SerializedName("TransactionDescription")
    private String transactionDescription;
    /**
     * BigDecimal keeps the exact decimal digits the server sent. For example, 0.10 plus 0.20 gives
     * exactly 0.30, where a double would give 0.30000000000000004.
     */
    @SerializedName("TransactionValue")
    private BigDecimal transactionValue;
    @SerializedName("TransactionCurrency")
    private String transactionCurrency;
    @SerializedName("SourceAccount")
    private String sourceAccount;
    @SerializedName("Channel")
    private Integer channel;
    @SerializedName("ChannelDescription")
    private String channelDescription;
    /**
     * This is the server's text, not parsed into a date here, so any date arithmetic needs the
     * caller to parse it first.
     */
    @SerializedName("Created")
    private String created;
    /**
     * This is null when the JSON has no Values key, and an empty list when the key holds an empty
     * array, so callers must handle both.
     */
    @SerializedName("Values")
    private List<CartTransactionItemValues> values;

    public CartTransactionItem() {
    }

    public UUID getCartTransactionItemId() {
        return cartTransactionItemId;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getTransactionTitle() {
        return transactionTitle;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public BigDecimal getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Returns the stored list object itself, not a copy, so a caller that adds or removes entries
     * changes this item's list.
     */
    public List<CartTransactionItemValues> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "CartTransactionItem{" +
                "transactionId=" + transactionId +
                ", transactionTitle='" + transactionTitle + '\'' +
                ", transactionDescription='" + transactionDescription + '\'' +
                ", transactionValue=" + transactionValue +
                ", transactionCurrency='" + transactionCurrency + '\'' +
                ", sourceAccount='" + sourceAccount + '\'' +
                ", channel=" + channel +
                ", channelDescription='" + channelDescription + '\'' +
                '}';
    }
}
