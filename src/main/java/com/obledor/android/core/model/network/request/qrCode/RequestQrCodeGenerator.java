/*
 * Gson bean holding four text values under the keys AccountNumber, Amount, Currency and
 * Description. Unlike the other requests, it takes no extended properties, and every field has a
 * getter and a setter. The constructor stores the four values as given, without any check.
 */
package com.obledor.android.core.model.network.request.qrCode;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * Data encoded in a payment-request QR code: the account to pay into, the amount, its currency and
 * a description. It also travels between fragments as a Serializable argument.
 */
public class RequestQrCodeGenerator extends RequestObject {

    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Amount is kept as text, so its format, such as the decimal separator, is exactly what the
     * caller supplied.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Description")
    private String description;

    /**
     * No super call is written, so Java runs RequestObject's no-argument constructor first.
     */
    public RequestQrCodeGenerator(String accountNumber, String amount, String currency, String description) {
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.currency = currency;
        this.description = description;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // All four values are printed in single quotes.
        return "RequestQrCodeGenerator{" +
                "accountNumber='" + accountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
