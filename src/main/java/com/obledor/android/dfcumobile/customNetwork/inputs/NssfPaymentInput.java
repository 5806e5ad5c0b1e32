/*
 * Carries an NSSF payment request as an object that Gson can serialize. The constructor builds it
 * in one step, and it can then be adjusted through its public fields or setters. Besides the
 * amount, account and currency data, it holds negotiated-rate values in private fields that are
 * reachable only through accessors. Unlike the other payment inputs here, it has no contact-detail
 * constructor and no schedule, and its constructor does not set extended properties.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class NssfPaymentInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("transactionNumber")
    public String transactionNumber;

    /**
     * Its JSON key is lowercase "amount", while the other amount fields use capitalized keys such
     * as AmountDefaultCurrency.
     */
    @SerializedName("amount")
    public BigDecimal amount;

    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;

    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;

    @SerializedName("Currency")
    public String Currency;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("EmployeeNumber")
    public String EmployeeNumber;

    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;

    @SerializedName("PaymentOption")
    public String PaymentOption;

    @SerializedName("ExchangeRate")
    public BigDecimal ExchangeRate;

    @SerializedName("ExchangeRateDisplay")
    public BigDecimal ExchangeRateDisplay;

    @SerializedName("AmountDefaultCurrency")
    public BigDecimal AmountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    public String CurrencyDefault;

    /**
     * The constructor does not set Email, and it has no getter or setter. It is filled only by
     * writing the public field directly and otherwise stays null.
     */
    @SerializedName("Email")
    public String Email;

    /**
     * A primitive flag, so it serializes as false when never set, instead of being dropped the way
     * a null object field is under Gson's default settings.
     */
    @SerializedName("HasNegotiatedRate")
    private boolean hasNegotiatedRate;

    @SerializedName("NegotiatedRate")
    private BigDecimal negotiatedRate;

    @SerializedName("ReferenceNegotiatedNumber")
    private String referenceNegotiatedNumber;

    @SerializedName("AmountNegotiatedRate")
    private BigDecimal amountNegotiatedRate;

    @SerializedName("IsSellingRate")
    private boolean isSellingRate;


    /**
     * Stores each argument into its field. The parameter order differs from the field order:
     * amount and AmountDefaultCurrency come before the account fields, and CurrencyDefault follows
     * Currency. Most parameters are String, so a transposed argument still compiles.
     */
    public NssfPaymentInput(String transactionNumber, BigDecimal amount, BigDecimal AmountDefaultCurrency, String CustomerAccountNumber, String CustomerAccountBranch, String Currency, String CurrencyDefault, String EmployeeName, String EmployeeNumber, String PaymentOptionId, String PaymentOption, BigDecimal ExchangeRate, BigDecimal ExchangeRateDisplay, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
        this.transactionNumber = transactionNumber;
        this.amount = amount;
        this.CustomerAccountNumber = CustomerAccountNumber;
        this.CustomerAccountBranch = CustomerAccountBranch;
        this.Currency = Currency;
        this.EmployeeName = EmployeeName;
        this.EmployeeNumber = EmployeeNumber;
        this.PaymentOptionId = PaymentOptionId;
        this.PaymentOption = PaymentOption;
        this.ExchangeRate = ExchangeRate;
        this.ExchangeRateDisplay = ExchangeRateDisplay;
        this.AmountDefaultCurrency = AmountDefaultCurrency;
        this.CurrencyDefault = CurrencyDefault;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return AmountDefaultCurrency;
    }

    public BigDecimal getAmountNegotiatedRate() {
        return amountNegotiatedRate;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getCurrencyDefault() {
        return CurrencyDefault;
    }

    public String getCustomerAccountBranch() {
        return CustomerAccountBranch;
    }

    public String getCustomerAccountNumber() {
        return CustomerAccountNumber;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getEmployeeNumber() {
        return EmployeeNumber;
    }

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return ExchangeRateDisplay;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public String getPaymentOption() {
        return PaymentOption;
    }

    public String getPaymentOptionId() {
        return PaymentOptionId;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    /**
     * Returns the field serialized as IsSellingRate. Its setter is setSellingRate, so the pair
     * follows bean naming for a boolean property called sellingRate.
     */
    public boolean isSellingRate() {
        return isSellingRate;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        // The field and parameter differ only in the case of the first letter, so this bare
        // assignment targets the field. The same holds for every setter of a capitalized field
        // here. Renaming a parameter to match its field exactly would turn the assignment into a
        // self-assignment and leave the field unchanged.
        AmountDefaultCurrency = amountDefaultCurrency;
    }

    public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
        this.amountNegotiatedRate = amountNegotiatedRate;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        CurrencyDefault = currencyDefault;
    }

    public void setCustomerAccountBranch(String customerAccountBranch) {
        CustomerAccountBranch = customerAccountBranch;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        CustomerAccountNumber = customerAccountNumber;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setEmployeeNumber(String employeeNumber) {
        EmployeeNumber = employeeNumber;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        ExchangeRateDisplay = exchangeRateDisplay;
    }

    public void setHasNegotiatedRate(boolean hasNegotiatedRate) {
        this.hasNegotiatedRate = hasNegotiatedRate;
    }

    public void setNegotiatedRate(BigDecimal negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public void setPaymentOption(String paymentOption) {
        PaymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        PaymentOptionId = paymentOptionId;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    public void setSellingRate(boolean sellingRate) {
        isSellingRate = sellingRate;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }
}
