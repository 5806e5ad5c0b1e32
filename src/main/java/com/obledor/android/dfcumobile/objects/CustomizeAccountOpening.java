/*
 * Holds one account opening record for Gson and Java serialization. Each field is bound to the
 * JSON key in its annotation and stays null when that key is absent. The class has only a
 * no-argument constructor, so instances are either built by Gson or filled through the setters.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An account opening request that can still be customised or cancelled.
 */
public class CustomizeAccountOpening implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("AccountName")
    private String accountName;

    @SerializedName("DepositTypeCode")
    private String depositTypeCode;

    @SerializedName("ProductDescription")
    private String productDescription;

    @SerializedName("Currency")
    private String currency;

    /**
     * Kept as text exactly as received. Parse it before any arithmetic, since no numeric form or
     * currency scale is applied here.
     */
    @SerializedName("Amount")
    private String amount;

    /**
     * Free text here; no set of allowed values is checked.
     */
    @SerializedName("Status")
    private String status;

    /**
     * A date in whatever text form the data carries. Compare or sort only after parsing, because
     * plain string order need not match date order.
     */
    @SerializedName("OpeningDate")
    private String openingDate;

    public CustomizeAccountOpening() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDepositTypeCode() {
        return depositTypeCode;
    }

    public void setDepositTypeCode(String depositTypeCode) {
        this.depositTypeCode = depositTypeCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }
}
