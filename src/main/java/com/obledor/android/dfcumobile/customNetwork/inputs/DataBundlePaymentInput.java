/*
 * Holds the fields of a bundle payment request and hands them to Gson under the keys in its
 * @SerializedName annotations. The fields cover the customer account, amount and currency, bundle,
 * network, period and two phone numbers. Values come from three places: the long constructor sets
 * the payment fields and extended properties at once, setters and chained with-methods change one
 * field each, and the contact-detail constructor copies label values by numeric id. Schedule data
 * collected through the inherited schedule helpers only becomes a Schedule when getSchedule is
 * called, so call it after any schedule input is set.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Relies on CustomDfcuBaseTransactionInput for setExtendedProperties, getScheduleInput and the
 * setSchedule* helpers used below. No field is final, so any value can be replaced after
 * construction.
 */
public class DataBundlePaymentInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("ScheduleDetail")
    private Schedule schedule;
    private String scheduleFrequencyCode;
    /**
     * In the contact-detail constructor Msisdn2 comes from id 5009 and Msisdn from id 5006.
     */
    @Expose
    @SerializedName("Msisdn2")
    private String msisdn2;
    @Expose
    @SerializedName("Period")
    private String period;
    @Expose
    @SerializedName("Network")
    private String network;
    @Expose
    @SerializedName("Msisdn")
    private String msisdn;
    @Expose
    @SerializedName("Bundle")
    private String bundle;
    @Expose
    @SerializedName("Currency")
    private String currency;
    /**
     * The contact-detail constructor builds this with new BigDecimal, which keeps the scale of the
     * text. As a result, "10.50" and "10.5" are not equal under equals, though compareTo returns
     * 0.
     */
    @Expose
    @SerializedName("Amount")
    private BigDecimal amount;
    @Expose
    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;
    @Expose
    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;
    @Expose
    @SerializedName("BundleId")
    private String bundleId;
    @Expose
    @SerializedName("NetworkId")
    private String networkId;
    @Expose
    @SerializedName("PeriodId")
    private String periodId;
    @Expose
    @SerializedName("Volume")
    private String volume;
    @Expose
    @SerializedName("AccountOption")
    private String accountOption;
    /**
     * Only the long constructor and the setters fill ExchangeRate and ExchangeRateDisplay; the
     * contact-detail constructor reads no id for either.
     */
    @Expose
    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;
    @Expose
    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;
    /**
     * Nothing here derives this from amount and exchangeRate; whoever builds the input supplies it
     * directly.
     */
    @Expose
    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;
    @Expose
    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    /**
     * Sets the extended properties through the base class first, then copies each argument into
     * its field with no checks, so null arguments stay null and the schedule fields stay unset.
     * Argument order differs from field order: amount is the twelfth argument, after
     * accountOption, so positional calls need care.
     */
    public DataBundlePaymentInput(List<ExtendedPropertie> extendedProperties, String bundle, String bundleId, String msisdn, String msisdn2, String network, String networkId, String period, String periodId, String volume, String accountOption, BigDecimal amount, String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String customerAccountBranch, String customerAccountNumber) {
        this.setExtendedProperties(extendedProperties);
        this.bundle = bundle;
        this.bundleId = bundleId;
        this.msisdn = msisdn;
        this.msisdn2 = msisdn2;
        this.network = network;
        this.networkId = networkId;
        this.period = period;
        this.periodId = periodId;
        this.volume = volume;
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
     * Getters return the stored references as they are, with no copying and no default for null.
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

    public String getBundle() {
        return bundle;
    }

    public String getBundleId() {
        return bundleId;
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

    public String getPeriod() {
        return period;
    }

    public String getPeriodId() {
        return periodId;
    }

    /**
     * When the inherited schedule input is non-null, builds a new Schedule from it on every call,
     * replacing any value given to setSchedule. With no input, returns the stored field, which may
     * be null.
     */
    public Schedule getSchedule() {
        if (getScheduleInput() != null)
            schedule = new Schedule(getScheduleInput());
        return schedule;
    }

    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
    }

    public String getVolume() {
        return volume;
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

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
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

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    /**
     * A value set here survives only while getScheduleInput() returns null, because getSchedule
     * otherwise replaces it.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Each with-method sets one field and returns this so calls can chain, for example
     * withAmount(a).withCurrency(c). exchangeRateDisplay and the schedule fields change only
     * through their setters.
     */
    public DataBundlePaymentInput withAccountOption(String accountOption) {
        this.accountOption = accountOption;
        return this;
    }

    public DataBundlePaymentInput withAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public DataBundlePaymentInput withAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
        return this;
    }

    public DataBundlePaymentInput withBundle(String bundle) {
        this.bundle = bundle;
        return this;
    }

    public DataBundlePaymentInput withBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public DataBundlePaymentInput withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public DataBundlePaymentInput withCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
        return this;
    }

    public DataBundlePaymentInput withCustomerAccountBranch(String customerAccountBranch) {
        this.customerAccountBranch = customerAccountBranch;
        return this;
    }

    public DataBundlePaymentInput withCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
        return this;
    }

    public DataBundlePaymentInput withExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public DataBundlePaymentInput withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public DataBundlePaymentInput withMsisdn2(String msisdn2) {
        this.msisdn2 = msisdn2;
        return this;
    }

    public DataBundlePaymentInput withNetwork(String network) {
        this.network = network;
        return this;
    }

    public DataBundlePaymentInput withNetworkId(String networkId) {
        this.networkId = networkId;
        return this;
    }

    public DataBundlePaymentInput withPeriod(String period) {
        this.period = period;
        return this;
    }

    public DataBundlePaymentInput withPeriodId(String periodId) {
        this.periodId = periodId;
        return this;
    }

    public DataBundlePaymentInput withVolume(String volume) {
        this.volume = volume;
        return this;
    }

    /**
     * Matches each item's id to one field. Ids outside the cases below are ignored, a repeated id
     * lets the later item win, and fields with no matching item stay null. Extended properties are
     * not set here, and a null list throws NullPointerException when the loop starts.
     */
    public DataBundlePaymentInput(List<ContactDetailValue> contactDetailValues) {

        for (ContactDetailValue cva : contactDetailValues) {
            switch (cva.getContactDetailValueId()) {
                case 5001:
                    customerAccountNumber = cva.getLabelValue();
                    break;
                case 5002:
                    customerAccountBranch = cva.getLabelValue();
                    break;
                case 5003:
                    // The label must be plain decimal text. "1500" or "1500.75" parses, but
                    // "1,500" makes new BigDecimal throw NumberFormatException, which aborts the
                    // constructor.
                    amount = new BigDecimal(cva.getLabelValue());
                    break;
                case 5004:
                    currency = cva.getLabelValue();
                    break;
                case 5005:
                    bundle = cva.getLabelValue();
                    break;
                case 5006:
                    msisdn = cva.getLabelValue();
                    break;
                case 5007:
                    network = cva.getLabelValue();
                    break;
                case 5008:
                    period = cva.getLabelValue();
                    break;
                case 5009:
                    msisdn2 = cva.getLabelValue();
                    break;
                // Ids 5013 to 5019 feed the inherited schedule helpers rather than fields of this
                // class; the Schedule object itself is built later, in getSchedule.
                case 5013:
                    setSchedulePermanent(cva);
                    break;
                case 5014:
                    setScheduleStartDate(cva);
                    break;
                case 5015:
                    setScheduleStartDate(cva);
                    break;
                case 5016:
                    // The code returned by setSchedulePeriodicity is kept so
                    // getScheduleFrequencyCode can return it.
                    scheduleFrequencyCode = setSchedulePeriodicity(cva);
                    break;
                case 5017:
                    setScheduleType(cva);
                    break;
                case 5018:
                    setScheduleNumberOfTimes(cva);
                    break;
                case 5019:
                    setScheduleEndDate(cva);
                    break;
            }
        }
    }

}
