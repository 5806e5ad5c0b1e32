/*
 * Carries the fields of a payment request, with Gson SerializedName annotations fixing the JSON
 * key each field is written and read under. It can be built from explicit values for every payment
 * field, or from a list of contact detail values whose ids decide which field or schedule setting
 * each label value feeds. Schedule ids go to setters inherited from the parent input, and
 * getSchedule later turns the inherited schedule input into the Schedule stored as ScheduleDetail.
 * Nothing here checks amounts, currencies or rates against each other.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class PaywayPaymentInput extends CustomDfcuBaseTransactionInput {
    @SerializedName("CustomerPhone")
    private String customerPhone;
    @SerializedName("CustomerNumber")
    private String customerNumber;
    @SerializedName("JSONLimitsCipher")
    private String jSONLimitsCipher;
    @SerializedName("InfoDetailsName")
    private String infoDetailsName;
    @SerializedName("Notes")
    private String notes;
    @SerializedName("IsValid")
    private Boolean isValid;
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
     * Filled either by setSchedule or as a side effect of getSchedule. Gson reads the field
     * itself, not the getter, so the serialized ScheduleDetail is whatever was stored last.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;
    /**
     * Has no SerializedName, so under Gson's default naming the field name itself would be its
     * key. In the list constructor it takes the value returned by setSchedulePeriodicity.
     */
    private String scheduleFrequencyCode;

    /**
     * Stores each argument as given, with no null or range checks. schedule and
     * scheduleFrequencyCode stay null, so getSchedule returns null unless an inherited schedule
     * input exists or setSchedule is called.
     */
    public PaywayPaymentInput(String customerPhone, String customerNumber, String jSONLimitsCipher,
                              String infoDetailsName, String notes, Boolean isValid,
                              BigDecimal amount, String currency, BigDecimal exchangeRate,
                              BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency,
                              String currencyDefault, String paymentOptionId, String paymentOption,
                              String customerAccountBranch, String customerAccountNumber) {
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

    // Fills the fields from contact detail values, keyed by their value id
    public PaywayPaymentInput(List<ContactDetailValue> contactDetailValues) {
        // Items are read in list order and each matched id overwrites its field, so if an id
        // appears twice the last item wins. Ids not in the switch are skipped, and their fields
        // stay null. A null list throws NullPointerException as the loop starts.
        for (ContactDetailValue item : contactDetailValues) {
            switch (item.getContactDetailValueId()) {
                case 5001:
                    customerAccountNumber = item.getLabelValue();
                    break;
                case 5002:
                    // BigDecimal keeps the exact decimal text: a label value of 1500.50 gives
                    // 1500.50 with scale 2. Text that is not a number throws NumberFormatException
                    // and aborts the whole constructor.
                    amount = new BigDecimal(item.getLabelValue());
                    break;
                case 5004:
                    customerNumber = item.getLabelValue();
                    break;
                case 5005:
                    customerPhone = item.getLabelValue();
                    break;

                // From 5013 on, ids set no field of this class directly; the whole item goes to a
                // schedule setter inherited from the parent class.
                case 5013:
                    setSchedulePermanent(item);
                    break;
                case 5014:
                    setScheduleStartDate(item);
                    break;
                // Handled the same way as 5014: both ids pass the item to setScheduleStartDate.
                case 5015:
                    setScheduleStartDate(item);
                    break;
                case 5016:
                    // Unlike the other schedule setters, setSchedulePeriodicity returns a value,
                    // which is kept here and read back through getScheduleFrequencyCode.
                    scheduleFrequencyCode = setSchedulePeriodicity(item);
                    break;
                case 5017:
                    setScheduleType(item);
                    break;
                case 5018:
                    setScheduleNumberOfTimes(item);
                    break;
                case 5019:
                    setScheduleEndDate(item);
                    break;
            }
        }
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
     * Whenever the inherited schedule input is non-null, each call builds a fresh Schedule from it
     * and replaces the stored field, discarding anything passed to setSchedule. Since Gson
     * serializes fields, call this before serializing if ScheduleDetail must reflect the schedule
     * input.
     */
    public Schedule getSchedule() {
        if (getScheduleInput() != null) {
            schedule = new Schedule(getScheduleInput());
        }
        return schedule;
    }

    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
    }

    /**
     * Reads the same field as getIsValid. setIsValid and setValid likewise both write it, so the
     * two accessor pairs stay in step.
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

    /**
     * The value set here lasts only while the inherited schedule input is null; otherwise the next
     * getSchedule call replaces it.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setValid(Boolean isValid) {
        this.isValid = isValid;
    }
}
