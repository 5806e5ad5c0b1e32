/*
 * Gathers the fields of a payment input keyed by a PRN, each given a JSON key through Gson's
 * SerializedName: amount and currencies, the debiting account, payer and status data, exchange
 * rates and negotiated rate details. Values come in through one positional constructor and are
 * read or replaced through plain getters and setters, with no validation or derivation. getStatus
 * and setStatus are aliases that share the StatusCode field with getStatusCode and setStatusCode.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class UraPaymentInput extends CustomDfcuBaseTransactionInput {

    /**
     * Gson uses the annotation strings as JSON keys, so editing one changes the wire format, while
     * renaming the Java field alone does not.
     */
    @SerializedName("PRN")
    public String PRN;

    @SerializedName("Amount")
    public BigDecimal Amount;

    @SerializedName("Currency")
    public String Currency;

    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;

    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;

    @SerializedName("TaxPayer")
    public String TaxPayer;

    /**
     * The date is kept as a String and never parsed, so its format is whatever the caller
     * supplies.
     */
    @SerializedName("ExpiryDate")
    public String ExpiryDate;

    /**
     * Two accessor pairs share this single field: getStatus/setStatus and
     * getStatusCode/setStatusCode.
     */
    @SerializedName("StatusCode")
    public String StatusCode;

    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;

    @SerializedName("PaymentOption")
    public String PaymentOption;

    /**
     * ExchangeRate, ExchangeRateDisplay and AmountDefaultCurrency are stored independently, and no
     * code here derives one from another.
     */
    @SerializedName("ExchangeRate")
    public BigDecimal ExchangeRate;

    @SerializedName("ExchangeRateDisplay")
    public BigDecimal ExchangeRateDisplay;

    @SerializedName("AmountDefaultCurrency")
    public BigDecimal AmountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    public String CurrencyDefault;

    @SerializedName("Tin")
    public String Tin;

    @SerializedName("StatusDescription")
    public String StatusDescription;

    /**
     * Private like the other negotiated rate fields, yet still serialized, because Gson reads
     * fields by reflection regardless of access.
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
     * The arguments are positional and mostly Strings, so their order matters. For example,
     * statusCode comes just before statusDescription, but Tin comes after the exchange rates. A
     * swap between two Strings compiles and silently moves a value to the wrong key. Nothing is
     * checked, so null amounts or rates are stored as given.
     */
    public UraPaymentInput(String PRN, BigDecimal amount, BigDecimal amountDefaultCurrency, String currency,
                           String currencyDefault, String customerAccountBranch, String customerAccountNumber, String taxPayer, String expiryDate,
                           String statusCode, String statusDescription, String paymentOptionId, String paymentOption, BigDecimal exchangeRate,
                           BigDecimal exchangeRateDisplay, String Tin, boolean hasNegotiatedRate, BigDecimal negotiatedRate,
                           String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {

        // PRN and Tin need this. because those parameters share the field names; the other
        // assignments need no qualifier because their parameters start in lower case.
        this.PRN = PRN;
        Amount = amount;
        Currency = currency;
        CustomerAccountBranch = customerAccountBranch;
        CustomerAccountNumber = customerAccountNumber;
        TaxPayer = taxPayer;
        ExpiryDate = expiryDate;
        StatusCode = statusCode;
        PaymentOptionId = paymentOptionId;
        PaymentOption = paymentOption;
        ExchangeRate = exchangeRate;
        ExchangeRateDisplay = exchangeRateDisplay;
        AmountDefaultCurrency = amountDefaultCurrency;
        CurrencyDefault = currencyDefault;
        this.Tin = Tin;
        StatusDescription = statusDescription;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    public BigDecimal getAmount() {
        return Amount;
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

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    /**
     * The display rate is separate from ExchangeRate, so setting one leaves the other unchanged.
     */
    public BigDecimal getExchangeRateDisplay() {
        return ExchangeRateDisplay;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public String getPRN() {
        return PRN;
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

    /**
     * Alias of getStatusCode that returns the same StatusCode field.
     */
    public String getStatus() {
        return StatusCode;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public String getTaxPayer() {
        return TaxPayer;
    }

    public String getTin() {
        return Tin;
    }

    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public boolean isSellingRate() {
        return isSellingRate;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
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

    public void setExchangeRate(BigDecimal exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        ExchangeRateDisplay = exchangeRateDisplay;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public void setHasNegotiatedRate(boolean hasNegotiatedRate) {
        this.hasNegotiatedRate = hasNegotiatedRate;
    }

    public void setNegotiatedRate(BigDecimal negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public void setPRN(String PRN) {
        this.PRN = PRN;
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

    /**
     * Writes StatusCode, the same field that setStatusCode writes, so whichever of the two runs
     * last wins.
     */
    public void setStatus(String status) {
        this.StatusCode = status;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public void setTaxPayer(String taxPayer) {
        TaxPayer = taxPayer;
    }

    /**
     * The parameter here is lower-case tin, so no this. qualifier is needed, unlike in the
     * constructor.
     */
    public void setTin(String tin) {
        Tin = tin;
    }
}
