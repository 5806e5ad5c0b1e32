/*
 * Carries one payment request as a Gson-mapped object: each field is bound to a capitalised JSON
 * key through @SerializedName, and the superclass receives the extended-property list. An instance
 * is filled in one of three ways: the long positional constructor, the constructor that copies a
 * PaywayPaymentInput, or the setters and the chaining with* methods, all of which write to the
 * same fields of the same object. Of the two constructors, only the input-based one fills the
 * schedule and the favourite draft, and each only when the input supplies one.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.PaywayPaymentInput;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class RequestPaywayPayment extends RequestFavoritDraftObject {

    @SerializedName("CustomerPhone")
    @Expose
    private String customerPhone;
    @SerializedName("CustomerNumber")
    @Expose
    private String customerNumber;
    /**
     * Held and passed through as an opaque string; nothing in this class parses or checks it.
     */
    @SerializedName("JSONLimitsCipher")
    @Expose
    private String jSONLimitsCipher;
    @SerializedName("InfoDetailsName")
    @Expose
    private String infoDetailsName;
    @SerializedName("Notes")
    @Expose
    private String notes;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and a caller that unboxes it
     * must handle the null case.
     */
    @SerializedName("IsValid")
    @Expose
    private Boolean isValid;
    /**
     * Amounts and rates are BigDecimal, so a value such as 1500.50 is held exactly rather than as
     * a binary double; none of them is validated or rounded here, and each may be null.
     */
    @SerializedName("Amount")
    @Expose
    private BigDecimal amount;
    @SerializedName("Currency")
    @Expose
    private String currency;
    @SerializedName("ExchangeRate")
    @Expose
    private BigDecimal exchangeRate;
    @SerializedName("ExchangeRateDisplay")
    @Expose
    private BigDecimal exchangeRateDisplay;
    /**
     * Paired with currencyDefault as amount is paired with currency; the class stores both amounts
     * side by side and computes neither from the other or from exchangeRate.
     */
    @SerializedName("AmountDefaultCurrency")
    @Expose
    private BigDecimal amountDefaultCurrency;
    @SerializedName("CurrencyDefault")
    @Expose
    private String currencyDefault;
    @SerializedName("PaymentOptionId")
    @Expose
    private String paymentOptionId;
    @SerializedName("PaymentOption")
    @Expose
    private String paymentOption;
    @SerializedName("CustomerAccountBranch")
    @Expose
    private String customerAccountBranch;
    @SerializedName("CustomerAccountNumber")
    @Expose
    private String customerAccountNumber;
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    /**
     * Arguments are stored in the order given and not checked, so swapping two same-typed
     * arguments such as customerPhone and customerNumber still compiles; this constructor sets
     * neither the schedule nor a favourite draft.
     */
    public RequestPaywayPayment(List<ExtendedPropertie> extendedProperties, String customerPhone, String customerNumber, String jSONLimitsCipher, String infoDetailsName, String notes, Boolean isValid, BigDecimal amount, String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String paymentOptionId, String paymentOption, String customerAccountBranch, String customerAccountNumber) {
        super(extendedProperties);
        this.customerPhone = customerPhone;
        this.customerNumber = customerNumber;
        this.jSONLimitsCipher = jSONLimitsCipher;
        this.infoDetailsName = infoDetailsName;
        this.notes = notes;
        this.isValid = isValid;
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

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    public String getInfoDetailsName() {
        return infoDetailsName;
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public String getJSONLimitsCipher() {
        return jSONLimitsCipher;
    }

    public String getNotes() {
        return notes;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public String getPaymentOptionId() {
        return paymentOptionId;
    }

    /**
     * Null unless a schedule was set through setSchedule or built by the input-based constructor.
     */
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Same value as getIsValid; both names read the one isValid field, just as setIsValid,
     * setValid and withIsValid all write it.
     */
    public Boolean getValid() {
        return isValid;
    }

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

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
    }

    public void setInfoDetailsName(String infoDetailsName) {
        this.infoDetailsName = infoDetailsName;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public void setJSONLimitsCipher(String jSONLimitsCipher) {
        this.jSONLimitsCipher = jSONLimitsCipher;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setValid(Boolean valid) {
        isValid = valid;
    }

    /**
     * Each with* method sets one field on this same object and returns it so calls chain; for
     * example new RequestPaywayPayment(input).withAmount(a).withCurrency(c) changes the
     * input-built object in place rather than producing a copy.
     */
    public RequestPaywayPayment withAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public RequestPaywayPayment withAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
        return this;
    }

    public RequestPaywayPayment withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public RequestPaywayPayment withCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
        return this;
    }

    public RequestPaywayPayment withCustomerAccountBranch(String customerAccountBranch) {
        this.customerAccountBranch = customerAccountBranch;
        return this;
    }

    public RequestPaywayPayment withCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
        return this;
    }

    public RequestPaywayPayment withCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
        return this;
    }

    public RequestPaywayPayment withCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
        return this;
    }

    public RequestPaywayPayment withExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public RequestPaywayPayment withInfoDetailsName(String infoDetailsName) {
        this.infoDetailsName = infoDetailsName;
        return this;
    }

    public RequestPaywayPayment withIsValid(Boolean isValid) {
        this.isValid = isValid;
        return this;
    }

    public RequestPaywayPayment withJSONLimitsCipher(String jSONLimitsCipher) {
        this.jSONLimitsCipher = jSONLimitsCipher;
        return this;
    }

    public RequestPaywayPayment withNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public RequestPaywayPayment withPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
        return this;
    }

    public RequestPaywayPayment withPaymentOptionId(String paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
        return this;
    }

    /**
     * Copies each value from the input one to one; a null payload throws NullPointerException at
     * payload.getExtendedProperties(), inside the super call, before any field is set.
     */
    public RequestPaywayPayment(PaywayPaymentInput payload) {
        super(payload.getExtendedProperties());
        this.customerPhone = payload.getCustomerPhone();
        this.customerNumber = payload.getCustomerNumber();
        this.jSONLimitsCipher = payload.getJSONLimitsCipher();
        this.infoDetailsName = payload.getInfoDetailsName();
        this.notes = payload.getNotes();
        this.isValid = payload.getIsValid();
        this.amount = payload.getAmount();
        this.currency = payload.getCurrency();
        this.exchangeRate = payload.getExchangeRate();
        this.exchangeRateDisplay = payload.getExchangeRateDisplay();
        this.amountDefaultCurrency = payload.getAmountDefaultCurrency();
        this.currencyDefault = payload.getCurrencyDefault();
        this.paymentOptionId = payload.getPaymentOptionId();
        this.paymentOption = payload.getPaymentOption();
        this.customerAccountBranch = payload.getCustomerAccountBranch();
        this.customerAccountNumber = payload.getCustomerAccountNumber();

        // The Schedule is built only when a schedule input is present; without one the field stays
        // null and, under Gson's default settings, ScheduleDetail is omitted from the JSON.
        if(payload.getScheduleInput() != null){
            this.schedule = new Schedule(payload.getScheduleInput());
        }
        // Same guard for the favourite draft, so this constructor never passes null to
        // setFavouriteDraft and the superclass keeps whatever it holds when the input has no
        // draft.
        if(payload.getFavouriteDraft() != null){
            this.setFavouriteDraft(payload.getFavouriteDraft());
        }
    }
}
