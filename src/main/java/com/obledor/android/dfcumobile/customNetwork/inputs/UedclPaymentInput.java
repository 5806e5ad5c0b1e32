/*
 * Holds a payment keyed by a meter number and customer phone as a Gson-serialised input built on
 * CustomDfcuBaseTransactionInput, with amount, currency, payment-option and account details plus
 * an optional schedule. It is built either from 18 positional arguments or from a list of
 * ContactDetailValue entries, of which only a handful of ids are read. getSchedule rebuilds
 * ScheduleDetail from the inherited getScheduleInput, tying this object's schedule to state held
 * in the base class.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class UedclPaymentInput extends CustomDfcuBaseTransactionInput {

    /**
     * The first three keys, uedlId and processId start in lower case while the rest start with
     * capitals. Gson matches keys exactly, so each must stay as written for the JSON to keep its
     * current shape.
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
     * Amount, rates and default-currency amount are BigDecimal, keeping exact decimals with no
     * rounding applied here.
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
    @SerializedName("uedlId")
    private String uedlId;
    @SerializedName("processId")
    private String processId;

    /**
     * Overwritten by getSchedule whenever the inherited schedule input exists.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;
    private String scheduleFrequencyCode;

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

    /**
     * Rebuilds the field from getScheduleInput each time that is non-null, discarding any Schedule
     * passed to setSchedule; with no schedule input it returns the stored field, possibly null.
     * Because Gson reads the field rather than this getter, the serialised ScheduleDetail is
     * current only after a call here.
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

    /**
     * The value is kept only while getScheduleInput returns null.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setUedlId(String uedlId) {
        this.uedlId = uedlId;
    }

    /**
     * Assigns all 18 arguments in order, mostly adjacent Strings, so a swapped pair compiles
     * unnoticed. Both schedule and scheduleFrequencyCode stay null.
     */
    public UedclPaymentInput(String customerPhone, String meterNumber, String paymentType, String customerName, String accountReference, String area, BigDecimal amount, String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String paymentOptionId, String paymentOption, String customerAccountBranch, String customerAccountNumber, String uedlId, String processId) {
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
     * Sets only customerAccountNumber, meterNumber, customerPhone and scheduleFrequencyCode, plus
     * what the inherited schedule helpers keep. Amount, currency and payment-option fields stay
     * null, unlike in SchoolPostPaymentInput, whose list constructor also reads an amount. A null
     * list throws NullPointerException, and an empty list leaves all fields null.
     */
    public UedclPaymentInput(List<ContactDetailValue> contactDetailValueList) {

        // Fills the fields from the contact detail values by their ids
        for (ContactDetailValue contactDetailValue : contactDetailValueList) {

            // Unknown ids are skipped, and a repeated id lets its later entry win for the plain
            // fields. The same number means different things in each class: 5005 is the customer
            // phone here but the student payment code in SchoolPostPaymentInput. Likewise, 5019 to
            // 5021 go to setScheduleType, setScheduleNumberOfTimes and setScheduleEndDate here,
            // but to setSchedulePermanent and setScheduleStartDate there.
            switch (contactDetailValue.getContactDetailValueId()) {

                case 5001:
                    this.customerAccountNumber = contactDetailValue.getLabelValue();
                    break;
                case 5006:
                    this.meterNumber = contactDetailValue.getLabelValue();
                    break;
                case 5005:
                    this.customerPhone = contactDetailValue.getLabelValue();
                    break;
                case 5015:
                    setSchedulePermanent(contactDetailValue);
                    break;
                case 5016:
                    setScheduleStartDate(contactDetailValue);
                    break;
                // Routed to the same start-date handler as 5016.
                case 5017:
                    setScheduleStartDate(contactDetailValue);
                    break;
                case 5018:
                    // Stores the helper's return value as scheduleFrequencyCode; this is the one
                    // schedule case that keeps a result.
                    scheduleFrequencyCode = setSchedulePeriodicity(contactDetailValue);
                    break;
                case 5019:
                    setScheduleType(contactDetailValue);
                    break;
                case 5020:
                    setScheduleNumberOfTimes(contactDetailValue);
                    break;
                case 5021:
                    setScheduleEndDate(contactDetailValue);
                    break;
            }
        }
    }
}
