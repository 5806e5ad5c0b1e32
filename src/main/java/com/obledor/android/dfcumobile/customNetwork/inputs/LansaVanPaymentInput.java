/*
 * Holds the data for one payment request as a Gson-mapped object. The constructor fills all
 * fourteen fields, and Gson writes and reads each field under the capitalised JSON key given in
 * its @SerializedName. Plain getters and setters expose the fields to the rest of the app. The
 * class does no checking or arithmetic, so the amounts, rates and currency pairings must already
 * agree when it is built. Construction relies on the no-argument constructor of
 * CustomDfcuBaseTransactionInput.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class LansaVanPaymentInput extends CustomDfcuBaseTransactionInput {
    /**
     * Java serialization compares this fixed identifier when it reads an object back, so keeping
     * it constant lets compatible builds exchange serialized instances.
     */
    private static final long serialVersionUID = 8188963734490857206L;

    /**
     * Copies each argument into its field with no null, sign or scale check. The arguments are
     * positional and many share a type: ten Strings and four BigDecimals. Swapping two of them,
     * such as entityName and entityCode, still compiles and silently sends the wrong values.
     */
    public LansaVanPaymentInput(String referenceNumber, String serialNumber, String entityName, String entityCode,
                              BigDecimal amount, String currency, BigDecimal exchangeRate,
                              BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault,
                              String paymentOptionId, String paymentOption, String customerAccountBranch,
                              String customerAccountNumber) {
        this.referenceNumber = referenceNumber;
        this.serialNumber = serialNumber;
        this.entityName = entityName;
        this.entityCode = entityCode;
        this.amount = amount;
        this.currency = currency;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.paymentOptionId = paymentOptionId;
        this.paymentOption = paymentOption;
        this.customerAccountBranch = customerAccountBranch;
        this.customerAccountNumber = customerAccountNumber;
    }

    /**
     * Gson uses these keys, not the Java field names, as the JSON property names. Renaming a field
     * is harmless, but editing a key changes the JSON the server receives.
     */
    @SerializedName("ReferenceNumber")
    private String referenceNumber;
    @SerializedName("SerialNumber")
    private String serialNumber;
    @SerializedName("EntityName")
    private String entityName;
    @SerializedName("EntityCode")
    private String entityCode;
    /**
     * BigDecimal keeps the amount exact. A double cannot hold 0.1 exactly, while a BigDecimal can.
     */
    @SerializedName("Amount")
    private BigDecimal amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;
    /**
     * Stored separately from exchangeRate, and nothing in this class relates the two values.
     */
    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;
    /**
     * This value is not derived here from amount and exchangeRate. With amount 100 and
     * exchangeRate 3700 it holds only what the caller passed, not 370000, so the caller must keep
     * the values consistent.
     */
    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;
    @SerializedName("CurrencyDefault")
    private String currencyDefault;
    @SerializedName("PaymentOptionId")
    private String paymentOptionId;
    @SerializedName("PaymentOption")
    private String paymentOption;
    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;
    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;


    /**
     * Gson reads the fields directly, so these accessors play no part in the JSON mapping.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return amountDefaultCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyDefault() {
        return currencyDefault;
    }

    public String getCustomerAccountBranch() {
        return customerAccountBranch;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public String getEntityName() {
        return entityName;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public String getPaymentOptionId() {
        return paymentOptionId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Each setter replaces one field without cross-checks. Changing amount alone leaves
     * amountDefaultCurrency at its old value.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
    }

    public void setCustomerAccountBranch(String customerAccountBranch) {
        this.customerAccountBranch = customerAccountBranch;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
