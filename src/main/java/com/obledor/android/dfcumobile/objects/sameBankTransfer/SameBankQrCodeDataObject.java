/*
 * Holds the four payment fields that go inside a same-bank transfer QR code. Gson maps each field
 * to the capitalised JSON key in its annotation. The constructor fills every field at once, and
 * the setters let callers change any of them afterwards.
 */
package com.obledor.android.dfcumobile.objects.sameBankTransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SameBankQrCodeDataObject implements Serializable {
   @SerializedName("PaymentDescription")
    String paymentDescription;
    /**
     * The amount is kept as text, so nothing here parses or checks it. Gson writes whatever string
     * was set, such as "15000" or "", exactly as it is.
     */
    @SerializedName("PaymentAmount")
    String paymentAmount;
    @SerializedName("Currency")
    String currency;
    @SerializedName("AccountNumber")
    String accountNumber;

    /**
     * The parameter order (account, currency, description, amount) differs from the field order.
     * All four are Strings, so a swapped argument still compiles and is only seen in the output.
     */
    public SameBankQrCodeDataObject(String accountNumber, String currency, String paymentDescription, String paymentAmount) {
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.paymentDescription = paymentDescription;
        this.paymentAmount = paymentAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    @Override
    public String toString() {
        // Meant for logging and debugging. It prints all four values in single quotes, with null
        // fields shown as null. It is not the JSON form that Gson produces.
        return "SameBankQrCodeDataObject{" +
                "accountNumber='" + accountNumber + '\'' +
                ", currency='" + currency + '\'' +
                ", paymentDescription='" + paymentDescription + '\'' +
                ", paymentAmount='" + paymentAmount + '\'' +
                '}';
    }
}
