/*
 * Describes a data bundle purchase: the bundle, two phone-number slots, network and period, the
 * paying account, and the amount with its currency and exchange figures, plus an optional
 * schedule. It extends RequestFavoritDraftObject, so extended properties go up the chain and a
 * favourite draft can be attached. A request is built from the full argument list or from a
 * DataBundlePaymentInput, which also brings the schedule and draft. The chained with-methods then
 * adjust it in place.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundlePaymentInput;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class RequestDataBundlePayment extends RequestFavoritDraftObject {
    /**
     * IDs such as BundleId, NetworkId and PeriodId are kept as strings and sent as JSON strings,
     * unlike the int IDs in RequestDataBundleByPeriods and RequestDataBundleInfo.
     */
    @Expose
    @SerializedName("Bundle")
    private String bundle;
    @Expose
    @SerializedName("BundleId")
    private String bundleId;
    /**
     * Msisdn and Msisdn2 are separate slots, each serialised under its own key and set
     * independently.
     */
    @Expose
    @SerializedName("Msisdn")
    private String msisdn;
    @Expose
    @SerializedName("Msisdn2")
    private String msisdn2;
    @Expose
    @SerializedName("Network")
    private String network;
    @Expose
    @SerializedName("NetworkId")
    private String networkId;
    @Expose
    @SerializedName("Period")
    private String period;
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
     * Money values use BigDecimal, so decimal amounts keep their exact digits when Gson writes
     * them, with no binary floating-point rounding.
     */
    @Expose
    @SerializedName("Amount")
    private BigDecimal amount;

    @Expose
    @SerializedName("Currency")
    private String currency;

    /**
     * ExchangeRate and ExchangeRateDisplay are separate values, and this class computes neither
     * from the other, so each must be set on its own.
     */
    @Expose
    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;

    @Expose
    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;

    /**
     * AmountDefaultCurrency is supplied by the caller alongside CurrencyDefault; nothing here
     * derives it from Amount and ExchangeRate.
     */
    @Expose
    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;

    @Expose
    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    @Expose
    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;

    @Expose
    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;


    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    /**
     * Sets every serialised field except schedule, which stays null until setSchedule is called.
     * Java requires the super call, which takes the extended properties, to run before the field
     * assignments.
     */
    public RequestDataBundlePayment(List<ExtendedPropertie> extendedProperties,
                                    String bundle, String bundleId, String msisdn, String msisdn2,
                                    String network, String networkId, String period, String periodId,
                                    String volume, String accountOption, BigDecimal amount, String currency,
                                    BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault,
                                    String customerAccountBranch, String customerAccountNumber) {
        super(extendedProperties);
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
     * Returns null unless setSchedule was called or the input-based constructor received a
     * schedule input.
     */
    public Schedule getSchedule() {
        return schedule;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * The plain setters change the same fields as the with-methods but return nothing, so they
     * cannot be chained.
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

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Each with-method mutates this object and returns it, so
     * request.withAmount(a).withCurrency(c) yields the same instance with both fields set.
     * exchangeRateDisplay and schedule have no with-method and are changed through their setters.
     */
    public RequestDataBundlePayment withAccountOption(String accountOption) {
        this.accountOption = accountOption;
        return this;
    }

    public RequestDataBundlePayment withAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public RequestDataBundlePayment withAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
        return this;
    }

    public RequestDataBundlePayment withBundle(String bundle) {
        this.bundle = bundle;
        return this;
    }

    public RequestDataBundlePayment withBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public RequestDataBundlePayment withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public RequestDataBundlePayment withCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
        return this;
    }

    public RequestDataBundlePayment withCustomerAccountBranch(String customerAccountBranch) {
        this.customerAccountBranch = customerAccountBranch;
        return this;
    }

    public RequestDataBundlePayment withCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
        return this;
    }

    /**
     * Sets only the exchange rate and leaves exchangeRateDisplay as it was, so the two can drift
     * apart unless both are updated.
     */
    public RequestDataBundlePayment withExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public RequestDataBundlePayment withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public RequestDataBundlePayment withMsisdn2(String msisdn2) {
        this.msisdn2 = msisdn2;
        return this;
    }

    public RequestDataBundlePayment withNetwork(String network) {
        this.network = network;
        return this;
    }

    public RequestDataBundlePayment withNetworkId(String networkId) {
        this.networkId = networkId;
        return this;
    }

    public RequestDataBundlePayment withPeriod(String period) {
        this.period = period;
        return this;
    }

    public RequestDataBundlePayment withPeriodId(String periodId) {
        this.periodId = periodId;
        return this;
    }

    public RequestDataBundlePayment withVolume(String volume) {
        this.volume = volume;
        return this;
    }

    /**
     * Passes the input's extended properties to the superclass, then copies every scalar field. A
     * null input throws NullPointerException in that first call.
     */
    public RequestDataBundlePayment(DataBundlePaymentInput dataBundlePaymentInput) {
        super(dataBundlePaymentInput.getExtendedProperties());

        this.bundle = dataBundlePaymentInput.getBundle();
        this.bundleId = dataBundlePaymentInput.getBundleId();
        this.msisdn = dataBundlePaymentInput.getMsisdn();
        this.msisdn2 = dataBundlePaymentInput.getMsisdn2();
        this.network = dataBundlePaymentInput.getNetwork();
        this.networkId = dataBundlePaymentInput.getNetworkId();
        this.period = dataBundlePaymentInput.getPeriod();
        this.periodId = dataBundlePaymentInput.getPeriodId();
        this.volume = dataBundlePaymentInput.getVolume();
        this.accountOption = dataBundlePaymentInput.getAccountOption();
        this.amount = dataBundlePaymentInput.getAmount();
        this.currency = dataBundlePaymentInput.getCurrency();
        this.exchangeRate = dataBundlePaymentInput.getExchangeRate();
        this.exchangeRateDisplay = dataBundlePaymentInput.getExchangeRateDisplay();
        this.amountDefaultCurrency = dataBundlePaymentInput.getAmountDefaultCurrency();
        this.currencyDefault = dataBundlePaymentInput.getCurrencyDefault();
        this.customerAccountBranch = dataBundlePaymentInput.getCustomerAccountBranch();
        this.customerAccountNumber = dataBundlePaymentInput.getCustomerAccountNumber();

        // A Schedule is built only when a schedule input is present. Otherwise schedule stays null
        // and, with default Gson settings, ScheduleDetail is left out of the JSON.
        if (dataBundlePaymentInput.getScheduleInput() != null) {
            this.schedule = new Schedule(dataBundlePaymentInput.getScheduleInput());
        }

        // The draft goes to the inherited setter only when the input has one, so an absent draft
        // leaves whatever the superclass constructor set.
        if (dataBundlePaymentInput.getFavouriteDraft() != null) {
            setFavouriteDraft(dataBundlePaymentInput.getFavouriteDraft());
        }
    }
}
