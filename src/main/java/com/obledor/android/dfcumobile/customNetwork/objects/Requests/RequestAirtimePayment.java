/*
 * Holds the fields of an airtime payment request that Gson turns into JSON under capitalised keys
 * such as NetworkId, Msisdn and Amount. It can be built from an explicit argument list or copied
 * from an AirtimePaymentInput, which also brings an optional schedule and favourite draft. After
 * construction, callers can change fields through plain setters or through with-methods that
 * return the same object for chaining. Nothing in the class checks, converts or recalculates
 * values, so whatever the caller supplies is what gets serialized.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.AirtimePaymentInput;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends RequestFavoritDraftObject, which receives the extended properties through its
 * constructor and keeps the favourite draft that the input constructor may set through the
 * inherited setFavouriteDraft.
 */
@SuppressWarnings("unused")
public class RequestAirtimePayment extends RequestFavoritDraftObject {

    /**
     * networkId and network are separate strings copied as given, and the class never checks that
     * they match each other.
     */
    @SerializedName("NetworkId")
    @Expose
    private String networkId;
    @SerializedName("Network")
    @Expose
    private String network;
    /**
     * msisdn and msisdn2 are kept as two independent strings, with no format or equality check, so
     * an empty or null second number is serialized exactly as supplied.
     */
    @SerializedName("Msisdn")
    @Expose
    private String msisdn;
    @SerializedName("Msisdn2")
    @Expose
    private String msisdn2;
    @SerializedName("AccountOption")
    @Expose
    private String accountOption;
    /**
     * Money values are BigDecimal, so Gson writes them as JSON numbers without the binary rounding
     * that double would bring.
     */
    @SerializedName("Amount")
    @Expose
    private BigDecimal amount;
    @SerializedName("Currency")
    @Expose
    private String currency;
    /**
     * ExchangeRate, ExchangeRateDisplay and AmountDefaultCurrency are stored exactly as supplied
     * and never derived here. With amount 10 and rate 2, nothing sets AmountDefaultCurrency to 20,
     * so the caller must keep the three values consistent.
     */
    @SerializedName("ExchangeRate")
    @Expose
    private BigDecimal exchangeRate;
    @SerializedName("ExchangeRateDisplay")
    @Expose
    private BigDecimal exchangeRateDisplay;
    @SerializedName("AmountDefaultCurrency")
    @Expose
    private BigDecimal amountDefaultCurrency;
    @SerializedName("CurrencyDefault")
    @Expose
    private String currencyDefault;
    @SerializedName("CustomerAccountBranch")
    @Expose
    private String customerAccountBranch;
    @SerializedName("CustomerAccountNumber")
    @Expose
    private String customerAccountNumber;
    @SerializedName("ScheduleDetail")
    private Schedule schedule;


    /**
     * This constructor copies every argument one to one and never sets schedule, so it stays null
     * until setSchedule is called. The favourite draft stays at whatever the parent constructor
     * leaves.
     */
    public RequestAirtimePayment(List<ExtendedPropertie> extendedProperties, String networkId, String network, String msisdn,
                                 String msisdn2, String accountOption, BigDecimal amount, String currency,
                                 BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String customerAccountBranch, String customerAccountNumber) {
        super(extendedProperties);
        this.networkId = networkId;
        this.network = network;
        this.msisdn = msisdn;
        this.msisdn2 = msisdn2;
        this.accountOption = accountOption;
        this.amount = amount;
        this.currency = currency;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.customerAccountBranch = customerAccountBranch;
        this.customerAccountNumber = customerAccountNumber;
    }


    /**
     * Copies each field from the input in the same order as the explicit constructor. The schedule
     * and favourite draft steps run after the plain fields so that they only add to what was
     * already copied.
     */
    public RequestAirtimePayment(AirtimePaymentInput input) {
        super(input.getExtendedProperties());
        this.networkId = input.getNetworkId();
        this.network = input.getNetwork();
        this.msisdn = input.getMsisdn();
        this.msisdn2 = input.getMsisdn2();
        this.accountOption = input.getAccountOption();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.exchangeRate = input.getExchangeRate();
        this.exchangeRateDisplay = input.getExchangeRateDisplay();
        this.amountDefaultCurrency = input.getAmountDefaultCurrency();
        this.currencyDefault = input.getCurrencyDefault();
        this.customerAccountBranch = input.getCustomerAccountBranch();
        this.customerAccountNumber = input.getCustomerAccountNumber();

        // A Schedule is built only when the input carries a schedule input. Otherwise schedule
        // stays null instead of being wrapped around a missing value.
        if (input.getScheduleInput() != null) {
            this.schedule = new Schedule(input.getScheduleInput());
        }

        // The draft is set only when one is present, so a null here keeps the parent's value
        // rather than overwriting it.
        if (input.getFavouriteDraft() != null) {
            setFavouriteDraft(input.getFavouriteDraft());
        }
    }

    /**
     * Getters return the stored references directly. The BigDecimal and String values are
     * immutable, so callers cannot change them through the returned object.
     */
    public String getAccountOption() {
        return accountOption;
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

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getMsisdn2() {
        return msisdn2;
    }

    public String getNetwork() {
        return network;
    }

    public String getNetworkId() {
        return networkId;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Setters change this instance in place, the same state that the with-methods below modify.
     */
    public void setAccountOption(String accountOption) {
        this.accountOption = accountOption;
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

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setMsisdn2(String msisdn2) {
        this.msisdn2 = msisdn2;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Each with-method assigns one field and returns this, so new
     * RequestAirtimePayment(input).withAmount(a).withCurrency(c) changes the same object twice.
     * exchangeRateDisplay and schedule can only be changed through their setters.
     */
    public RequestAirtimePayment withAccountOption(String accountOption) {
        this.accountOption = accountOption;
        return this;
    }

    public RequestAirtimePayment withAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public RequestAirtimePayment withAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
        return this;
    }

    public RequestAirtimePayment withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public RequestAirtimePayment withCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
        return this;
    }

    public RequestAirtimePayment withCustomerAccountBranch(String customerAccountBranch) {
        this.customerAccountBranch = customerAccountBranch;
        return this;
    }

    public RequestAirtimePayment withCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
        return this;
    }

    public RequestAirtimePayment withExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public RequestAirtimePayment withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public RequestAirtimePayment withMsisdn2(String msisdn2) {
        this.msisdn2 = msisdn2;
        return this;
    }

    public RequestAirtimePayment withNetwork(String network) {
        this.network = network;
        return this;
    }

    public RequestAirtimePayment withNetworkId(String networkId) {
        this.networkId = networkId;
        return this;
    }
}
