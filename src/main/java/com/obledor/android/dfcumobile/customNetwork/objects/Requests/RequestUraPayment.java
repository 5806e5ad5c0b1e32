/*
 * Carries a URA payment to the service as JSON through Gson, built either from positional
 * arguments or from UraPaymentInput. Besides the amount, currency and account fields it shares
 * with RequestLansaVanPayment, it sends tax-payer, expiry and status details and a negotiated-rate
 * group made of a flag, a rate, a reference and a converted amount. Some fields are public with
 * capitalized names and some are private, but Gson uses the annotated key in every case, so
 * renaming a Java field never changes the JSON. StatusCode has two getter and setter pairs that
 * read and write the same field.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.dfcumobile.customNetwork.inputs.UraPaymentInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Inherits the extended properties and the favourite-draft slot from RequestFavoritDraftObject.
 * Only the input-based constructor fills the draft.
 */
public class RequestUraPayment extends RequestFavoritDraftObject {


    /**
     * PRN is sent under the key PRN exactly as supplied; nothing here checks its format.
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
    /**
     * TaxPayer and Tin are separate keys, each sent as supplied.
     */
    @SerializedName("TaxPayer")
    public String TaxPayer;
    /**
     * The expiry date travels as a plain String, so its format is whatever the caller passes; no
     * parsing or date check happens here.
     */
    @SerializedName("ExpiryDate")
    public String ExpiryDate;
    /**
     * Shared by getStatus/getStatusCode and setStatus/setStatusCode, so either setter overwrites
     * the value the other one set.
     */
    @SerializedName("StatusCode")
    public String StatusCode;
    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;
    @SerializedName("PaymentOption")
    public String PaymentOption;
    /**
     * ExchangeRate and ExchangeRateDisplay are independent BigDecimals; nothing here derives one
     * from the other or from AmountDefaultCurrency.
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
     * As a primitive, this flag is false unless set and is always present in the JSON, unlike the
     * object fields that Gson's defaults drop when null. Nothing ties it to the three negotiated
     * fields below: with the flag false, those are still sent if they are non-null.
     */
    @SerializedName("HasNegotiatedRate")
    private boolean hasNegotiatedRate;
    @SerializedName("NegotiatedRate")
    private BigDecimal negotiatedRate;
    @SerializedName("ReferenceNegotiatedNumber")
    private String referenceNegotiatedNumber;
    @SerializedName("AmountNegotiatedRate")
    private BigDecimal amountNegotiatedRate;
    /**
     * The getter is isSellingRate() and the setter is setSellingRate(), so bean tools see a
     * property named sellingRate, while the JSON key stays IsSellingRate.
     */
    @SerializedName("IsSellingRate")
    private boolean isSellingRate;

    /**
     * Parameter order differs from field order. amountDefaultCurrency comes second, and taxPayer,
     * expiryDate, statusCode, statusDescription, paymentOptionId and paymentOption form a run of
     * six Strings, where a swap still compiles and sends wrong values. Every argument is stored as
     * given, with no checks and no derived values.
     */
    public RequestUraPayment(List<ExtendedPropertie> extendedProperties, String PRN, BigDecimal amount, BigDecimal amountDefaultCurrency,
                             String currency, String currencyDefault, String customerAccountBranch, String customerAccountNumber,
                             String taxPayer, String expiryDate, String statusCode, String statusDescription, String paymentOptionId,
                             String paymentOption, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String tin, boolean hasNegotiatedRate,
                             BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {

        super(extendedProperties);
        this.PRN = PRN;
        this.Amount = amount;
        this.Currency = currency;
        this.CustomerAccountBranch = customerAccountBranch;
        this.CustomerAccountNumber = customerAccountNumber;
        this.TaxPayer = taxPayer;
        this.ExpiryDate = expiryDate;
        this.StatusCode = statusCode;
        this.PaymentOptionId = paymentOptionId;
        this.PaymentOption = paymentOption;
        this.ExchangeRate = exchangeRate;
        this.ExchangeRateDisplay = exchangeRateDisplay;
        this.AmountDefaultCurrency = amountDefaultCurrency;
        this.CurrencyDefault = currencyDefault;
        this.Tin = tin;
        this.StatusDescription = statusDescription;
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
     * Alias of getStatusCode; both return the same field.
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
        this.Amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.AmountDefaultCurrency = amountDefaultCurrency;
    }

    public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
        this.amountNegotiatedRate = amountNegotiatedRate;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        this.CurrencyDefault = currencyDefault;
    }

    public void setCustomerAccountBranch(String customerAccountBranch) {
        this.CustomerAccountBranch = customerAccountBranch;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.CustomerAccountNumber = customerAccountNumber;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.ExchangeRateDisplay = exchangeRateDisplay;
    }

    public void setExpiryDate(String expiryDate) {
        this.ExpiryDate = expiryDate;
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
        this.PaymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        this.PaymentOptionId = paymentOptionId;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    /**
     * Assigns without this., which works because the parameter name sellingRate does not shadow
     * the field isSellingRate.
     */
    public void setSellingRate(boolean sellingRate) {
        isSellingRate = sellingRate;
    }

    /**
     * Writes the same field as setStatusCode.
     */
    public void setStatus(String status) {
        this.StatusCode = status;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setStatusDescription(String statusDescription) {
        this.StatusDescription = statusDescription;
    }

    public void setTaxPayer(String taxPayer) {
        this.TaxPayer = taxPayer;
    }

    public void setTin(String tin) {
        this.Tin = tin;
    }

    /**
     * Copies every field from the input, including the negotiated-rate group. A null input throws
     * NullPointerException at the first call. Values are read once, so later reassignments on the
     * input are not seen here.
     */
    public RequestUraPayment(UraPaymentInput input) {
        super(input.getExtendedProperties());
        this.PRN = input.getPRN();
        this.Amount = input.getAmount();
        this.Currency = input.getCurrency();
        this.CustomerAccountBranch = input.getCustomerAccountBranch();
        this.CustomerAccountNumber = input.getCustomerAccountNumber();
        this.TaxPayer = input.getTaxPayer();
        this.ExpiryDate = input.getExpiryDate();
        this.StatusCode = input.getStatusCode();
        this.PaymentOptionId = input.getPaymentOptionId();
        this.PaymentOption = input.getPaymentOption();
        this.ExchangeRate = input.getExchangeRate();
        this.ExchangeRateDisplay = input.getExchangeRateDisplay();
        this.AmountDefaultCurrency = input.getAmountDefaultCurrency();
        this.CurrencyDefault = input.getCurrencyDefault();
        this.Tin = input.getTin();
        this.StatusDescription = input.getStatusDescription();
        this.hasNegotiatedRate = input.isHasNegotiatedRate();
        this.negotiatedRate = input.getNegotiatedRate();
        this.referenceNegotiatedNumber = input.getReferenceNegotiatedNumber();
        this.amountNegotiatedRate = input.getAmountNegotiatedRate();
        this.isSellingRate = input.isSellingRate();

        // As in RequestLansaVanPayment, the draft is attached only when present. An input without
        // a draft therefore leaves the superclass value as the positional constructor would.
        if (input.getFavouriteDraft() != null) {
            this.setFavouriteDraft(input.getFavouriteDraft());
        }
    }
}
