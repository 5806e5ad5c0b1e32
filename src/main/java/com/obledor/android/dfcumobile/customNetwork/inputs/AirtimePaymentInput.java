/*
 * Holds the request for an airtime payment, which Gson writes using the keys in the
 * @SerializedName annotations. It can be filled in three ways: the thirteen-argument constructor,
 * the setters and chaining with* methods, or a list of contact detail values whose numeric ids
 * pick the field each label value goes into. Ids that concern scheduling are passed to the helpers
 * inherited from CustomDfcuBaseTransactionInput, which build up the inherited ScheduleInput.
 * getSchedule then turns that ScheduleInput into the Schedule sent under ScheduleDetail. The
 * frequency code is stored here because the periodicity helper only returns its label and does not
 * store it.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class AirtimePaymentInput extends CustomDfcuBaseTransactionInput {
    @SerializedName("NetworkId")
    private String networkId;
    @SerializedName("Network")
    private String network;
    @SerializedName("Msisdn")
    private String msisdn;
    @SerializedName("Msisdn2")
    private String msisdn2;
    @SerializedName("AccountOption")
    private String accountOption;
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
    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;
    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;
    /**
     * Neither constructor sets this field; only getSchedule or setSchedule do. Gson reads fields
     * directly rather than through getters, so getSchedule must run before serialization for
     * ScheduleDetail to reflect the current schedule input.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;
    /**
     * This is the only field without an explicit JSON key. It is filled only from contact id 5013
     * or from setScheduleFrequencyCode.
     */
    private String scheduleFrequencyCode;


    /**
     * Copies the arguments as given, with no parsing or checks. It leaves schedule and
     * scheduleFrequencyCode null, and the schedule input is whatever the implicit no-arg super
     * constructor leaves.
     */
    public AirtimePaymentInput(String networkId, String network, String msisdn, String msisdn2, String accountOption, BigDecimal amount, String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String customerAccountBranch, String customerAccountNumber) {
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

    /**
     * This getter has a side effect. Whenever a schedule input exists, it builds a new Schedule
     * and overwrites the field, which replaces any value given to setSchedule. When no schedule
     * input exists, it returns the stored field unchanged, which may be null.
     */
    public Schedule getSchedule() {
        if(getScheduleInput()!= null)
            schedule = new Schedule(getScheduleInput());
        return schedule;
    }

    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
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

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    /**
     * Each with* method changes this same instance and returns it, so calls can be chained after
     * construction.
     */
    public AirtimePaymentInput withAccountOption(String accountOption) {
        this.accountOption = accountOption;
        return this;
    }

    public AirtimePaymentInput withAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public AirtimePaymentInput withAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
        return this;
    }


    public AirtimePaymentInput withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public AirtimePaymentInput withCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
        return this;
    }

    public AirtimePaymentInput withCustomerAccountBranch(String customerAccountBranch) {
        this.customerAccountBranch = customerAccountBranch;
        return this;
    }

    public AirtimePaymentInput withCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
        return this;
    }

    public AirtimePaymentInput withExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }


    public AirtimePaymentInput withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public AirtimePaymentInput withMsisdn2(String msisdn2) {
        this.msisdn2 = msisdn2;
        return this;
    }

    public AirtimePaymentInput withNetwork(String network) {
        this.network = network;
        return this;
    }

    public AirtimePaymentInput withNetworkId(String networkId) {
        this.networkId = networkId;
        return this;
    }

    /**
     * Walks the list in order, so a repeated id overwrites the value from its earlier entry. Ids
     * without a case are ignored. networkId, accountOption, currency and the exchange-rate fields
     * are never set by this constructor. A null list throws NullPointerException when the loop
     * starts.
     */
    public AirtimePaymentInput(List<ContactDetailValue> contactDetails) {
        super();

        for (ContactDetailValue contact : contactDetails) {
            switch (contact.getContactDetailValueId()) {
                case 5001:
                    this.customerAccountNumber = contact.getLabelValue();
                    break;
                case 5002:
                    // The label must be plain numeric text: "2500" becomes 2500, while "2,500"
                    // makes the BigDecimal constructor throw NumberFormatException.
                    this.amount = new BigDecimal(contact.getLabelValue());
                    break;
                case 5004:
                    this.network = contact.getLabelValue();
                    break;
                case 5005:
                    this.msisdn = contact.getLabelValue();
                    break;
                case 5006:
                    this.msisdn2 = contact.getLabelValue();
                    break;
                case 5010:
                    // Of the schedule helpers, only the one used for id 5010 creates a
                    // ScheduleInput when none exists. The helpers for ids 5011, 5012, 5014, 5015
                    // and 5026 call methods on getScheduleInput() directly, so they need a
                    // schedule input to exist already, for example one created by a 5010 entry
                    // earlier in the list.
                    setSchedulePermanent(contact);
                    break;
                case 5011:
                    setScheduleStartDate(contact);
                    break;
                case 5012:
                    setScheduleStartDate(contact);
                    break;
                case 5013:
                    // The periodicity helper returns the label without touching the schedule
                    // input, so the value is kept here.
                    scheduleFrequencyCode = setSchedulePeriodicity(contact);
                    break;
                case 5014:
                    setScheduleType(contact);
                    break;
                case 5015:
                    // The helper parses the label with Integer.parseInt, so "3" becomes 3 and
                    // non-numeric text throws NumberFormatException.
                    setScheduleNumberOfTimes(contact);
                    break;
                case 5026:
                    setScheduleEndDate(contact);
                    break;

            }
        }
    }
}
