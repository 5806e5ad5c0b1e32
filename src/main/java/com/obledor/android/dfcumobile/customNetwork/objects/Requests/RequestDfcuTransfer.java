/*
 * Builds the body of a transfer request: amounts and currencies, source and destination accounts,
 * an optional schedule and negotiated exchange-rate details, each written by Gson under its
 * annotated key. Extended properties go to the RequestFavoritDraftObject superclass, which also
 * receives any favourite draft. The input-based constructor is the fuller path: it alone turns a
 * schedule input into a Schedule and passes on a favourite draft, while the long constructor
 * leaves both unset. Accessors then read or replace single fields.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.DfcuTransferInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class RequestDfcuTransfer extends RequestFavoritDraftObject {

    /**
     * Amounts and exchange rates are kept as strings and sent unparsed, whereas the negotiated
     * rate and its amount use BigDecimal; this class does no conversion between the two forms.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("AmountDefaultCurrency")
    private String amountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    /**
     * Integer rather than boolean, so it can be null and this class does not limit it to 0 and 1.
     */
    @SerializedName("IsOwnAccount")
    private Integer isOwnAccount;

    @SerializedName("Email")
    private String email;

    @SerializedName("Description")
    private String description;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("DestinAccountName")
    private String destinAccountName;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("TransferType")
    private String transferType;

    @SerializedName("ExchangeRate")
    private String exchangeRate;

    @SerializedName("ExchangeRateDisplay")
    private String exchangeRateDisplay;

    /**
     * Field destinationAccountNumber maps to the key DestinAccountNumber, while accountNumber maps
     * to AccountNumber.
     */
    @SerializedName("DestinAccountNumber")
    private String destinationAccountNumber;

    /**
     * Boxed Boolean, so a null from the caller or the input reaches Gson as null rather than
     * false.
     */
    @SerializedName("IsInternalTransfer")
    private Boolean isInternalTransfer;

    @SerializedName("BranchId")
    private String branchId;

    /**
     * Stays null unless the input-based constructor finds a schedule input or setSchedule is
     * called.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    /**
     * Primitive boolean, so it is false when never set, unlike the boxed isInternalTransfer.
     */
    @SerializedName("HasNegotiatedRate")
    private boolean hasNegotiatedRate;

    /**
     * BigDecimal keeps the rate as an exact decimal, avoiding the binary rounding a double would
     * introduce.
     */
    @SerializedName("NegotiatedRate")
    private BigDecimal negotiatedRate;

    @SerializedName("ReferenceNegotiatedNumber")
    private String referenceNegotiatedNumber;

    @SerializedName("AmountNegotiatedRate")
    private BigDecimal amountNegotiatedRate;

    /**
     * Also primitive and false unless set; its getter is isSellingRate and its setter
     * setSellingRate.
     */
    @SerializedName("IsSellingRate")
    private boolean isSellingRate;

    /**
     * Passes extendedProperties to the superclass, then stores the remaining twenty values one to
     * one; schedule and favourite draft are not parameters, so they stay at their defaults.
     * Example: hasNegotiatedRate false with a non-null negotiatedRate stores both as given, since
     * nothing here checks one against the other.
     */
    public RequestDfcuTransfer(List<ExtendedPropertie> extendedProperties,String amount, String amountDefaultCurrency, String currencyDefault, Integer isOwnAccount, String email, String description, String accountNumber, String destinAccountName, String currency, String transferType, String exchangeRate, String exchangeRateDisplay, String destinationAccountNumber, Boolean isInternalTransfer, String branchId,boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
        super(extendedProperties);
        this.amount = amount;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.isOwnAccount = isOwnAccount;
        this.email = email;
        this.description = description;
        this.accountNumber = accountNumber;
        this.destinAccountName = destinAccountName;
        this.currency = currency;
        this.transferType = transferType;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.destinationAccountNumber = destinationAccountNumber;
        this.isInternalTransfer = isInternalTransfer;
        this.branchId = branchId;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountDefaultCurrency() {
        return amountDefaultCurrency;
    }

    public BigDecimal getAmountNegotiatedRate() {
        return amountNegotiatedRate;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyDefault() {
        return currencyDefault;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinAccountName() {
        return destinAccountName;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    /**
     * getInternalTransfer and getIsInternalTransfer return the same field; Gson reads fields, not
     * getters, so the duplicate has no effect on the JSON.
     */
    public Boolean getInternalTransfer() {
        return isInternalTransfer;
    }

    public Boolean getIsInternalTransfer() {
        return isInternalTransfer;
    }

    public Integer getIsOwnAccount() {
        return isOwnAccount;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public String getTransferType() {
        return transferType;
    }

    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public boolean isSellingRate() {
        return isSellingRate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(String amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
    }

    public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
        this.amountNegotiatedRate = amountNegotiatedRate;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinAccountName(String destinAccountName) {
        this.destinAccountName = destinAccountName;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(String exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
    }

    public void setHasNegotiatedRate(boolean hasNegotiatedRate) {
        this.hasNegotiatedRate = hasNegotiatedRate;
    }

    /**
     * Both this setter and setIsInternalTransfer write isInternalTransfer; the parameter name
     * differs from the field, so no this qualifier is needed.
     */
    public void setInternalTransfer(Boolean internalTransfer) {
        isInternalTransfer = internalTransfer;
    }

    public void setIsInternalTransfer(Boolean isInternalTransfer) {
        this.isInternalTransfer = isInternalTransfer;
    }

    public void setIsOwnAccount(Integer isOwnAccount) {
        this.isOwnAccount = isOwnAccount;
    }

    public void setNegotiatedRate(BigDecimal negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setSellingRate(boolean sellingRate) {
        isSellingRate = sellingRate;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * Copies every field from the input; the super call must come first, as Java requires, so
     * extended properties are handed over before any field here is set.
     */
    public RequestDfcuTransfer(DfcuTransferInput dfcuTransferInput) {
        super(dfcuTransferInput.getExtendedProperties());

        this.amount = dfcuTransferInput.getAmount();
        this.amountDefaultCurrency = dfcuTransferInput.getAmountDefaultCurrency();
        this.currencyDefault = dfcuTransferInput.getCurrencyDefault();
        this.isOwnAccount = dfcuTransferInput.getIsOwnAccount();
        this.email = dfcuTransferInput.getEmail();
        this.description = dfcuTransferInput.getDescription();
        this.accountNumber = dfcuTransferInput.getAccountNumber();
        this.destinAccountName = dfcuTransferInput.getDestinAccountName();
        this.currency = dfcuTransferInput.getCurrency();
        this.transferType = dfcuTransferInput.getTransferType();
        this.exchangeRate = dfcuTransferInput.getExchangeRate();
        this.exchangeRateDisplay = dfcuTransferInput.getExchangeRateDisplay();
        this.destinationAccountNumber = dfcuTransferInput.getDestinationAccountNumber();
        this.isInternalTransfer = dfcuTransferInput.getIsInternalTransfer();
        this.branchId = dfcuTransferInput.getBranchId();
        // Builds a Schedule only when the input carries a schedule input; otherwise ScheduleDetail
        // stays null rather than holding an empty schedule.
        if (dfcuTransferInput.getScheduleInput() != null) {
            this.schedule = new Schedule(dfcuTransferInput.getScheduleInput());
        }
        // Calls the inherited setter only for a non-null draft, so without one the superclass
        // keeps its own value.
        if (dfcuTransferInput.getFavouriteDraft() != null) {
            setFavouriteDraft(dfcuTransferInput.getFavouriteDraft());
        }

        // The five negotiated-rate values are copied independently of one another; none is derived
        // from another or checked against it.
        this.hasNegotiatedRate = dfcuTransferInput.isHasNegotiatedRate();
        this.negotiatedRate = dfcuTransferInput.getNegotiatedRate();
        this.referenceNegotiatedNumber = dfcuTransferInput.getReferenceNegotiatedNumber();
        this.amountNegotiatedRate = dfcuTransferInput.getAmountNegotiatedRate();
        this.isSellingRate = dfcuTransferInput.isSellingRate();
    }
}
