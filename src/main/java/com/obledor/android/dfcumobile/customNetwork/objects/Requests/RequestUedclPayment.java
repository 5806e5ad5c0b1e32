/*
 * Holds the values of one payment request, which Gson turns into JSON using each @SerializedName
 * string as the key. It can be filled in two ways. The long constructor takes each value as an
 * argument. The input constructor reads the values from a UedclPaymentInput and also builds the
 * optional schedule and favourite draft. Both constructors hand the extended properties list to
 * the RequestFavoritDraftObject constructor before any field is set, as Java requires. The setters
 * let callers change any value after construction.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.UedclPaymentInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends RequestFavoritDraftObject, which supplies setFavouriteDraft and the constructor that
 * takes the extended properties list.
 */
public class RequestUedclPayment extends RequestFavoritDraftObject {

    /**
     * JSON keys are case-sensitive and Gson writes these strings exactly. The mix here of lower
     * camel case keys (customerPhone, meterNumber, paymentType, uedlId, processId) and capitalised
     * ones (CustomerName onward) must stay as written. Renaming a Java field does not change its
     * key; only the annotation string does.
     */
    @SerializedName("customerPhone")
    private String customerPhone;
    @SerializedName("meterNumber")
    private String meterNumber;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("AccountReference")
    private String accountReference;
    @SerializedName("Area")
    private String area;
    /**
     * Amounts and rates are BigDecimal, which keeps decimal values exact. Gson writes them as JSON
     * numbers, not strings.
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
    @SerializedName("PaymentOptionId")
    private String paymentOptionId;
    @SerializedName("PaymentOption")
    private String paymentOption;
    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;
    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;
    /**
     * Only the input constructor or setSchedule sets this field; the long constructor leaves it
     * null. With Gson's default settings a null field is left out of the JSON, so no
     * ScheduleDetail key is sent in that case.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;
    @SerializedName("uedlId")
    private String uedlId;
    @SerializedName("processId")
    private String processId;

    /**
     * Stores every field except schedule from its arguments, with no null or range checks, and
     * does not touch the favourite draft. Under Gson defaults a null argument, such as a null
     * amount, simply drops that key from the JSON.
     */
    public RequestUedclPayment(List<ExtendedPropertie> extendedProperties, String customerPhone, String meterNumber, String paymentType,
                               String customerName, String accountReference, String area, BigDecimal amount, String currency,
                               BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault,
                               String paymentOptionId, String paymentOption, String customerAccountBranch, String customerAccountNumber,
                               String uedlId, String processId) {
        // The superclass call has to come first. The extended properties list is passed on as
        // given.
        super(extendedProperties);
        this.customerPhone = customerPhone;
        this.meterNumber = meterNumber;
        this.paymentType = paymentType;
        this.customerName = customerName;
        this.accountReference = accountReference;
        this.area = area;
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
        this.uedlId = uedlId;
        this.processId = processId;
    }

    /**
     * This and the accessors below are plain pass-throughs with no validation or conversion. A
     * value read back is exactly the reference last stored by a constructor or setter.
     */
    public String getAccountReference() {
        return accountReference;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return amountDefaultCurrency;
    }

    public String getArea() {
        return area;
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

    public String getCustomerName() {
        return customerName;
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

    public String getMeterNumber() {
        return meterNumber;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public String getPaymentOptionId() {
        return paymentOptionId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getProcessId() {
        return processId;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public String getUedlId() {
        return uedlId;
    }

    public void setAccountReference(String accountReference) {
        this.accountReference = accountReference;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
    }

    public void setArea(String area) {
        this.area = area;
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

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setUedlId(String uedlId) {
        this.uedlId = uedlId;
    }

    /**
     * Builds the request from a UedclPaymentInput. It reads the same values the long constructor
     * takes, plus the optional schedule input and favourite draft. A null input throws
     * NullPointerException at the super call, before any field is assigned.
     */
    public RequestUedclPayment(UedclPaymentInput input) {
        super(input.getExtendedProperties());
        this.customerPhone = input.getCustomerPhone();
        this.meterNumber = input.getMeterNumber();
        this.paymentType = input.getPaymentType();
        this.customerName = input.getCustomerName();
        this.accountReference = input.getAccountReference();
        this.area = input.getArea();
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

        // A Schedule is built only when the input carries schedule input, so new Schedule is never
        // called with null. Otherwise schedule stays null and, as with the long constructor,
        // ScheduleDetail is omitted under Gson defaults.
        if (input.getScheduleInput() != null) {
            this.schedule = new Schedule(input.getScheduleInput());
        }

        // The inherited setter runs only for a non-null draft. A request built from input without
        // a draft leaves the parent's draft state as its constructor set it.
        if (input.getFavouriteDraft() != null) {
            setFavouriteDraft(input.getFavouriteDraft());
        }

        // These last two copies do not depend on the schedule or draft steps above, so they could
        // be moved without changing the result.
        this.uedlId = input.getUedlId();
        this.processId = input.getProcessId();
    }

}
