/*
 * Carries one LansaVan payment to the service, built either from positional arguments or from
 * LansaVanPaymentInput, and then turned into JSON by Gson. Each field holds what the caller
 * supplied, and nothing here derives the default-currency amount from the amount and rate, so
 * callers must fill both. Only the input-based constructor can attach a favourite draft; the
 * positional one leaves that slot to the superclass. The getters and setters let code other than
 * Gson reach the private fields.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.dfcumobile.customNetwork.inputs.LansaVanPaymentInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Request body for a LansaVan payment. All fields are private, but Gson serializes them by
 * reflection under the annotated keys. The amount, currency, exchange-rate, payment-option and
 * account keys match those in RequestUraPayment. The superclass supplies the favourite-draft slot.
 */
public class RequestLansaVanPayment extends RequestFavoritDraftObject {

    /**
     * Java serialization reads this value to check that a stored stream matches this class. Gson
     * skips static fields by default, so it never appears in the JSON. Changing it makes instances
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = 8188963734490857206L;

    /**
     * Sent under the same ReferenceNumber key that RequestLansaVanDetails uses.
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
     * Amounts are BigDecimal, so Gson writes them as exact JSON numbers. A value such as 1500.50
     * keeps its digits instead of passing through double rounding.
     */
    @SerializedName("Amount")
    private BigDecimal amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;

    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;

    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    /**
     * The option id and its display text are separate fields, and neither constructor checks that
     * they match.
     */
    @SerializedName("PaymentOptionId")
    private String paymentOptionId;

    @SerializedName("PaymentOption")
    private String paymentOption;

    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;

    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;


    /**
     * Arguments are stored in parameter order with no checks. Every one is a String or a
     * BigDecimal, in adjacent runs, so swapping two of the same type, such as entityName and
     * entityCode, still compiles and sends wrong values. Null arguments stay null, and under
     * Gson's defaults those keys are then left out of the JSON.
     */
    public RequestLansaVanPayment(List<ExtendedPropertie> extendedProperties, String referenceNumber, String serialNumber,
                                String entityName, String entityCode, BigDecimal amount, String currency, BigDecimal exchangeRate,
                                BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault,
                                String paymentOptionId, String paymentOption, String customerAccountBranch, String customerAccountNumber) {

        super(extendedProperties);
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
     * Setters store the value as given, with no null or scale checks, so the value set last before
     * serialization is the one sent.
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


    /**
     * Reads each field from the input once. A null input throws NullPointerException at the first
     * call, before the superclass is set up.
     */
    public RequestLansaVanPayment(LansaVanPaymentInput input) {
        super(input.getExtendedProperties());
        this.referenceNumber = input.getReferenceNumber();
        this.serialNumber = input.getSerialNumber();
        this.entityName = input.getEntityName();
        this.entityCode = input.getEntityCode();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.exchangeRate = input.getExchangeRate();
        this.exchangeRateDisplay = input.getExchangeRateDisplay();
        this.amountDefaultCurrency = input.getAmountDefaultCurrency();
        this.currencyDefault = input.getCurrencyDefault();
        this.paymentOptionId = input.getPaymentOptionId();
        this.paymentOption = input.getPaymentOption();
        this.customerAccountBranch = input.getCustomerAccountBranch();
        this.customerAccountNumber = input.getCustomerAccountNumber();

        // The draft is set only when the input has one, so otherwise the superclass value is
        // untouched. A request without a draft then serializes exactly like one built with the
        // positional constructor.
        if (input.getFavouriteDraft() != null) {
            this.setFavouriteDraft(input.getFavouriteDraft());
        }
    }
}
