/*
 * Holds a payment request made up of amounts, currencies, exchange rates, account and payment
 * option details, customer details, and optional negotiated-rate and schedule data. Gson turns it
 * into JSON using the @SerializedName keys. The long constructor takes the values as arguments.
 * The input constructor reads them from a UmemePaymentInput and also builds the schedule and sets
 * the favourite draft when the input has them. Most fields are public as well as having getters
 * and setters. Gson reads the fields themselves, so a direct field write and a setter call have
 * the same effect on the output.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.UmemePaymentInput;
import com.obledor.android.dfcumobile.objects.CustomerDetails;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends RequestFavoritDraftObject, which supplies setFavouriteDraft and the constructor taking
 * the extended properties list.
 */
public class RequestUmemePayment extends RequestFavoritDraftObject {

    /**
     * Field names do not always match their keys in case: exchangeRateDisplay is lower camel case,
     * while its key and the other public fields are capitalised. Gson uses only the annotation
     * string, so renaming a field leaves the JSON unchanged.
     */
    @SerializedName("ExchangeRateDisplay")
    public BigDecimal exchangeRateDisplay;
    @SerializedName("Amount")
    public BigDecimal Amount;
    @SerializedName("Currency")
    public String Currency;
    @SerializedName("PaymentType")
    public String PaymentType;
    @SerializedName("PaymentTypeId")
    public String PaymentTypeId;
    /**
     * The field has the same name as its type. Inside this class a bare CustomerDetails in an
     * expression resolves to this field, because Java prefers the variable. Any static member of
     * the type would need the fully qualified name here.
     */
    @SerializedName("CustomerDetails")
    public CustomerDetails CustomerDetails;
    @SerializedName("TranNarration")
    public String TranNarration;
    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;
    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;
    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;
    @SerializedName("PaymentOption")
    public String PaymentOption;
    @SerializedName("CurrencyDefault")
    public String CurrencyDefault;
    @SerializedName("ExchangeRate")
    public BigDecimal ExchangeRate;
    @SerializedName("AmountDefaultCurrency")
    public BigDecimal AmountDefaultCurrency;
    /**
     * DebitAmount is stored separately from Amount, AmountDefaultCurrency and the rates. Nothing
     * in this class derives one from another, so each must be supplied with the value wanted.
     */
    @SerializedName("DebitAmount")
    public BigDecimal DebitAmount;
    /**
     * Start of the negotiated-rate group. The two primitive booleans default to false and are
     * always written, because Gson skips only nulls by default and a boolean cannot be null. The
     * BigDecimal and String members stay null unless given, and are then omitted.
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
     * The boolean field is named isSellingRate. Its getter is isSellingRate() and its setter is
     * setSellingRate(boolean), the JavaBeans form for a boolean property whose field starts with
     * is.
     */
    @SerializedName("IsSellingRate")
    private boolean isSellingRate;
    /**
     * The long constructor leaves this null; only the input constructor or setSchedule fills it. A
     * null value drops ScheduleDetail from the JSON under Gson defaults.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    /**
     * Stores each argument as given, without checks, and sets neither schedule nor the favourite
     * draft. The parameter order differs from the field order: amount, amountDefaultCurrency and
     * debitAmount come first, then currency. Positional calls must follow this list, not the
     * declarations.
     */
    public RequestUmemePayment(List<ExtendedPropertie> extendedProperties, BigDecimal amount, BigDecimal amountDefaultCurrency,
                               BigDecimal debitAmount, String currency, String currencyDefault, String paymentType, String paymentTypeId,
                               CustomerDetails customerDetails, String tranNarration, String customerAccountBranch, String customerAccountNumber,
                               String paymentOptionId, String paymentOption, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay,
                               boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber,
                               BigDecimal amountNegotiatedRate, boolean isSellingRate) {
        super(extendedProperties);
        Amount = amount;
        Currency = currency;
        PaymentType = paymentType;
        PaymentTypeId = paymentTypeId;
        CustomerDetails = customerDetails;
        TranNarration = tranNarration;
        CustomerAccountBranch = customerAccountBranch;
        CustomerAccountNumber = customerAccountNumber;
        PaymentOptionId = paymentOptionId;
        PaymentOption = paymentOption;
        CurrencyDefault = currencyDefault;
        ExchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        AmountDefaultCurrency = amountDefaultCurrency;
        DebitAmount = debitAmount;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    /**
     * This and the following accessors are pass-throughs. The public fields they wrap can also be
     * written directly, which bypasses the setters entirely.
     */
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

    public CustomerDetails getCustomerDetails() {
        return CustomerDetails;
    }

    public BigDecimal getDebitAmount() {
        return DebitAmount;
    }

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return exchangeRateDisplay;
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

    public String getPaymentType() {
        return PaymentType;
    }

    public String getPaymentTypeId() {
        return PaymentTypeId;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public String getTranNarration() {
        return TranNarration;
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

    public void setCustomerDetails(CustomerDetails customerDetails) {
        CustomerDetails = customerDetails;
    }

    public void setDebitAmount(BigDecimal debitAmount) {
        DebitAmount = debitAmount;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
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

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Assigns the isSellingRate field; the parameter name drops the is prefix, so the assignment
     * needs no this qualifier.
     */
    public void setSellingRate(boolean sellingRate) {
        isSellingRate = sellingRate;
    }

    public void setTranNarration(String tranNarration) {
        TranNarration = tranNarration;
    }

    /**
     * Builds the request from a UmemePaymentInput one value at a time, then adds the optional
     * schedule and favourite draft. A null input throws NullPointerException at the super call.
     */
    public RequestUmemePayment(UmemePaymentInput input) {
        super(input.getExtendedProperties());
        this.Amount = input.getAmount();
        this.Currency = input.getCurrency();
        this.PaymentType = input.getPaymentType();
        this.PaymentTypeId = input.getPaymentTypeId();
        this.CustomerDetails = input.getCustomerDetails();
        this.TranNarration = input.getTranNarration();
        this.CustomerAccountBranch = input.getCustomerAccountBranch();
        this.CustomerAccountNumber = input.getCustomerAccountNumber();
        this.PaymentOptionId = input.getPaymentOptionId();
        this.PaymentOption = input.getPaymentOption();
        this.CurrencyDefault = input.getCurrencyDefault();
        this.ExchangeRate = input.getExchangeRate();
        this.AmountDefaultCurrency = input.getAmountDefaultCurrency();
        this.DebitAmount = input.getDebitAmount();
        // Both flags are read through is-style getters on the input and copied as primitives. An
        // input that never set them yields false here.
        this.hasNegotiatedRate = input.isHasNegotiatedRate();
        this.negotiatedRate = input.getNegotiatedRate();
        this.referenceNegotiatedNumber = input.getReferenceNegotiatedNumber();
        this.amountNegotiatedRate = input.getAmountNegotiatedRate();
        this.isSellingRate = input.isSellingRate();

        // new Schedule is called only with non-null schedule input; otherwise schedule remains
        // null and is left out of the JSON.
        if (input.getScheduleInput() != null) {
            this.schedule = new Schedule(input.getScheduleInput());
        }

        // The inherited draft setter runs only when the input has a draft, so the parent's draft
        // state is otherwise left as its constructor set it.
        if (input.getFavouriteDraft() != null) {
            setFavouriteDraft(input.getFavouriteDraft());
        }
    }

}
