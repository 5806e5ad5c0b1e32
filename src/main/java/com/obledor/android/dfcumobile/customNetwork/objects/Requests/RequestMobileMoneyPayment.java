/*
 * Holds the fields of a mobile money payment request and ties each one to a fixed JSON key through
 * Gson's SerializedName, so renaming a Java field is safe but editing a key string changes what
 * gets sent. An instance is built in one of two ways: positionally from raw values, or from a
 * MobileMoneyPaymentInput whose getters supply each field in turn. Only the input-based
 * constructor fills the schedule and the favourite draft, and it does so only when the input has
 * one. The getters and setters pass values straight through with no checks, so nulls are stored
 * exactly as given.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.MobileMoneyPaymentInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extended properties and setFavouriteDraft come from RequestFavoritDraftObject, and both
 * constructors hand their extended properties to it before setting any field here.
 */
public class RequestMobileMoneyPayment extends RequestFavoritDraftObject {

    /**
     * Java serialization compares this id when it reads an instance back, so changing it stops
     * earlier-written instances from being read.
     */
    private static final long serialVersionUID = -43590940829597745L;

    @SerializedName("Account")
    private String account;

    @SerializedName("Narrative")
    private String narrative;

    @SerializedName("PaymentTypeId")
    private String paymentTypeId;

    @SerializedName("PaymentTypeName")
    private String paymentTypeName;

    @SerializedName("AccountOption")
    private String accountOption;

    /**
     * BigDecimal keeps exact decimal digits, so an amount of 1500.50 is written as 1500.50 rather
     * than as a binary double approximation.
     */
    @SerializedName("Amount")
    private BigDecimal amount;

    @SerializedName("Currency")
    private String currency;

    /**
     * This class never derives exchangeRate or exchangeRateDisplay from the other, so each holds
     * whatever value the caller supplied.
     */
    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;

    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;

    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;

    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;

    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @SerializedName("TotalAmount")
    private BigDecimal totalAmount;

    @SerializedName("ExciseDuty")
    private BigDecimal exciseDuty;

    /**
     * Gson matches keys by exact case, and this key is the lowercase "charge" while most of the
     * others are capitalized, so the spelling must be kept as it is.
     */
    @SerializedName("charge")
    private BigDecimal charge;

    /**
     * The key is ScheduleDetail, not the field name. The field stays null when no schedule is
     * given, and with Gson's default settings a null field is left out of the JSON entirely.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    public String getAccount() {
        return account;
    }

    public String getAccountOption() {
        return accountOption;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return amountDefaultCurrency;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public BigDecimal getCharge() {
        return charge;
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

    public BigDecimal getExciseDuty() {
        return exciseDuty;
    }

    public String getNarrative() {
        return narrative;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountOption(String accountOption) {
        this.accountOption = accountOption;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setCharge(BigDecimal charge) {
        this.charge = charge;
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

    public void setExciseDuty(BigDecimal exciseDuty) {
        this.exciseDuty = exciseDuty;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Several neighbouring parameters share the same type, for example account, Narrative and
     * paymentTypeId are all String, so swapped arguments still compile and quietly go to the wrong
     * keys. Schedule and favourite draft are not parameters here; set them afterwards through
     * setSchedule and setFavouriteDraft.
     */
    public RequestMobileMoneyPayment(List<ExtendedPropertie> extendedProperties, String account, String Narrative,
                                     String paymentTypeId, String paymentTypeName, String accountOption, BigDecimal amount,
                                     String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay,
                                     BigDecimal amountDefaultCurrency, String currencyDefault, String customerAccountBranch,
                                     String customerAccountNumber, String beneficiaryName, BigDecimal totalAmount,
                                     BigDecimal exciseDuty, BigDecimal charge) {

        super(extendedProperties);
        this.account = account;
        // The capitalized parameter Narrative goes into the lowercase field narrative.
        this.narrative = Narrative;
        this.paymentTypeId = paymentTypeId;
        this.paymentTypeName = paymentTypeName;
        this.accountOption = accountOption;
        this.amount = amount;
        this.currency = currency;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.customerAccountBranch = customerAccountBranch;
        this.customerAccountNumber = customerAccountNumber;
        this.beneficiaryName = beneficiaryName;
        this.totalAmount = totalAmount;
        this.exciseDuty = exciseDuty;
        this.charge = charge;
    }


    /**
     * Calling getExtendedProperties in the super call means a null input throws
     * NullPointerException before any field is set.
     */
    public RequestMobileMoneyPayment(MobileMoneyPaymentInput mobileMoneyPaymentInput){

        super(mobileMoneyPaymentInput.getExtendedProperties());

        this.account = mobileMoneyPaymentInput.getAccount();
        this.narrative = mobileMoneyPaymentInput.getNarrative();
        this.paymentTypeId = mobileMoneyPaymentInput.getPaymentTypeId();
        this.paymentTypeName = mobileMoneyPaymentInput.getPaymentTypeName();
        this.accountOption = mobileMoneyPaymentInput.getAccountOption();
        this.amount = mobileMoneyPaymentInput.getAmount();
        this.currency = mobileMoneyPaymentInput.getCurrency();
        this.exchangeRate = mobileMoneyPaymentInput.getExchangeRate();
        this.exchangeRateDisplay = mobileMoneyPaymentInput.getExchangeRateDisplay();
        this.amountDefaultCurrency = mobileMoneyPaymentInput.getAmountDefaultCurrency();
        this.currencyDefault = mobileMoneyPaymentInput.getCurrencyDefault();
        this.customerAccountBranch = mobileMoneyPaymentInput.getCustomerAccountBranch();
        this.customerAccountNumber = mobileMoneyPaymentInput.getCustomerAccountNumber();
        this.beneficiaryName = mobileMoneyPaymentInput.getBeneficiaryName();
        this.totalAmount = mobileMoneyPaymentInput.getTotalAmount();
        this.exciseDuty = mobileMoneyPaymentInput.getExciseDuty();
        this.charge = mobileMoneyPaymentInput.getCharge();
        // A Schedule is built only when a schedule input exists, so without one the ScheduleDetail
        // key is left out rather than sent empty.
        if (mobileMoneyPaymentInput.getScheduleInput()!=null) this.schedule = new Schedule(mobileMoneyPaymentInput.getScheduleInput());
        // When the input has no favourite draft, setFavouriteDraft is not called and the
        // superclass keeps whatever value it starts with.
        if (mobileMoneyPaymentInput.getFavouriteDraft()!=null) {
            setFavouriteDraft(mobileMoneyPaymentInput.getFavouriteDraft());
        }
    }

}
