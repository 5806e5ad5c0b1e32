/*
 * Carries a mobile money payment request as an object that Gson can serialize, with the JSON keys
 * for most fields fixed by @SerializedName. It can be filled in two ways. The long constructor
 * takes every amount, currency and account value directly. The list constructor reads stored
 * contact detail values and maps each known id either to a field or to a scheduling helper
 * inherited from CustomDfcuBaseTransactionInput. getSchedule rebuilds the schedule from the
 * inherited schedule input, so the ScheduleDetail field reflects that input only after the getter
 * has run.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class MobileMoneyPaymentInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;

    @SerializedName("Narrative")
    private String narrative;

    private String customerPhoneNumber;

    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @SerializedName("PaymentTypeId")
    private String paymentTypeId;

    @SerializedName("PaymentTypeName")
    private String paymentTypeName;

    @SerializedName("Account")
    private String account;

    @SerializedName("AccountOption")
    private String accountOption;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;

    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;

    @SerializedName("Amount")
    private BigDecimal amount;

    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;

    /**
     * Cached schedule written out as ScheduleDetail. Gson reads this field directly, so the JSON
     * holds whatever setSchedule or the last getSchedule call stored.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    private String scheduleFrequencyCode;

    @SerializedName("TotalAmount")
    private BigDecimal totalAmount;

    @SerializedName("ExciseDuty")
    private BigDecimal exciseDuty;

    @SerializedName("charge")
    private BigDecimal charge;


    /**
     * Assigns each argument to the field of the same name and passes extendedProperties to the
     * inherited setter; customerPhoneNumber, schedule and scheduleFrequencyCode stay null. Many
     * neighbouring parameters share a type (account, narrative, paymentTypeId, paymentTypeName and
     * accountOption are all String), so callers must keep the exact positional order, because a
     * swapped argument still compiles.
     */
    public MobileMoneyPaymentInput(List<ExtendedPropertie> extendedProperties, String account, String narrative, String paymentTypeId, String paymentTypeName, String accountOption, BigDecimal amount, String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String customerAccountBranch, String customerAccountNumber , String beneficiaryName, BigDecimal totalAmount, BigDecimal exciseDuty, BigDecimal charge) {
        this.setExtendedProperties(extendedProperties);
        this.account = account;
        this.narrative = narrative;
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

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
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

    /**
     * When the inherited schedule input is non-null, every call builds a new Schedule from it and
     * replaces the cached field, overriding anything passed to setSchedule. Only when that input
     * is null is the cached value returned, and it may itself be null.
     */
    public Schedule getSchedule() {
        if(getScheduleInput() != null){
            schedule = new Schedule(getScheduleInput());
        }
        return schedule;
    }

    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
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

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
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

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    // Builds the input from stored contact detail values, keyed by their value ids
    public MobileMoneyPaymentInput(List<ContactDetailValue> contactDetailValues)
    {
        // Each value is dispatched on its id. Ids with no case are skipped, and a repeated id
        // overwrites the earlier one, so the last entry in the list wins. Fields with no matching
        // id, such as account, currency and the exchange rates, stay null, and this constructor
        // never sets extended properties. An empty list leaves every field at its default.
        for(ContactDetailValue contactDetailValue : contactDetailValues)
        {
            switch (contactDetailValue.getContactDetailValueId())
            {
                case 5008:
                    paymentTypeId = contactDetailValue.getLabelValue();
                    break;

                case 5001:
                    customerAccountNumber = contactDetailValue.getLabelValue();
                    break;

                case 5002:
                    // The label is parsed as a decimal string, so "1500.50" gives 1500.50. A
                    // non-numeric label throws NumberFormatException and a null label throws
                    // NullPointerException, either of which aborts the whole construction.
                    amount = new BigDecimal(contactDetailValue.getLabelValue());

                    break;

                case 5007:
                    narrative = contactDetailValue.getLabelValue();
                    break;

                case 5014:
                    // Schedule ids are handed to helpers inherited from the base class rather than
                    // stored in fields of this class.
                    setSchedulePermanent(contactDetailValue);
                    break;
                case 5018:
                    setScheduleType(contactDetailValue);
                    break;

                case 5017:
                    // Unlike the other schedule helpers, this one returns a value, which is kept
                    // as the frequency code.
                    scheduleFrequencyCode = setSchedulePeriodicity(contactDetailValue);
                    break;

                case 5019:
                    setScheduleNumberOfTimes(contactDetailValue);
                    break;


                // Both ids feed the same start-date helper, so if both occur, the one later in the
                // list is passed last.
                case 5015:
                case 5016:
                    setScheduleStartDate(contactDetailValue);
                    break;

                case 5020:
                    setScheduleEndDate(contactDetailValue);
                    break;

                case 5006:
                    customerPhoneNumber =contactDetailValue.getLabelValue();
                    break;

                case 5021:
                    // 5021 fills beneficiaryName. No case sets paymentTypeName, so it stays null
                    // even when 5008 sets paymentTypeId.
                    beneficiaryName =contactDetailValue.getLabelValue();
                    break;


            }
        }
    }
}
