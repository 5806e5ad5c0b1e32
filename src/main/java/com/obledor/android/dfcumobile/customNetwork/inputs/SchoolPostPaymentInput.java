/*
 * Holds a school fee payment as a Gson-serialised input built on CustomDfcuBaseTransactionInput:
 * student, school, amount, currency and payment-option details plus an optional schedule. Objects
 * come from one of two constructors. One takes every payment field as an argument; the other walks
 * a list of ContactDetailValue entries, copies the few values whose ids it knows and passes
 * schedule ids to inherited setSchedule* helpers. getSchedule builds the ScheduleDetail value from
 * the inherited getScheduleInput, so schedule state kept in the base class feeds this object.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SchoolPostPaymentInput extends CustomDfcuBaseTransactionInput {

    /**
     * JSON keys are case-sensitive and come from these annotations, not from the field names.
     */
    @SerializedName("StudentPaymentCode")
    private String studentPaymentCode;
    @SerializedName("StudentName")
    private String studentName;
    @SerializedName("StudentLastName")
    private String studentLastName;
    @SerializedName("RegistrationNumber")
    private String registrationNumber;
    @SerializedName("SchoolCode")
    private String schoolCode;
    @SerializedName("SchoolName")
    private String schoolName;
    @SerializedName("StudentClass")
    private String studentClass;
    /**
     * Money values and rates are BigDecimal, so they keep exact decimal digits; this class applies
     * no rounding or scale.
     */
    @SerializedName("OutStandingAmount")
    private BigDecimal outStandingAmount;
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
     * Holds the Schedule serialised as ScheduleDetail; getSchedule replaces it whenever the
     * inherited schedule input exists.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;
    private String scheduleFrequencyCode;

    /**
     * Copies 18 arguments by position, many of them Strings or BigDecimals next to each other, so
     * an argument out of order still compiles. Neither schedule nor scheduleFrequencyCode is set
     * here.
     */
    public SchoolPostPaymentInput(String studentPaymentCode,
                                  String studentName,
                                  String studentLastName,
                                  String registrationNumber,
                                  String schoolCode,
                                  String schoolName,
                                  String studentClass,
                                  BigDecimal outStandingAmount,
                                  BigDecimal amount,
                                  String currency,
                                  BigDecimal exchangeRate,
                                  BigDecimal exchangeRateDisplay,
                                  BigDecimal amountDefaultCurrency,
                                  String currencyDefault,
                                  String paymentOptionId,
                                  String paymentOption,
                                  String customerAccountBranch,
                                  String customerAccountNumber) {
        this.studentPaymentCode = studentPaymentCode;
        this.studentName = studentName;
        this.studentLastName = studentLastName;
        this.registrationNumber = registrationNumber;
        this.schoolCode = schoolCode;
        this.schoolName = schoolName;
        this.studentClass = studentClass;
        this.outStandingAmount = outStandingAmount;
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

    public BigDecimal getOutStandingAmount() {
        return outStandingAmount;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public String getPaymentOptionId() {
        return paymentOptionId;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    /**
     * When getScheduleInput returns non-null, builds a new Schedule from it and stores it in the
     * field, overwriting any value given to setSchedule. Otherwise it returns the field unchanged,
     * which may be null. Gson serialises fields rather than calling getters, so ScheduleDetail
     * reflects the schedule input only after this method has run.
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

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPaymentCode() {
        return studentPaymentCode;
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

    public void setOutStandingAmount(BigDecimal outStandingAmount) {
        this.outStandingAmount = outStandingAmount;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    /**
     * A value set here survives only while getScheduleInput returns null, because otherwise
     * getSchedule rebuilds the field.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentPaymentCode(String studentPaymentCode) {
        this.studentPaymentCode = studentPaymentCode;
    }

    /**
     * Starts with every field null and sets only studentPaymentCode, amount,
     * customerAccountNumber, paymentOptionId, paymentOption and scheduleFrequencyCode, plus
     * whatever the inherited schedule setters record. Student and school names, currency and rates
     * stay null. A null list throws NullPointerException in the loop, and an empty one leaves
     * everything null.
     */
    public SchoolPostPaymentInput(List<ContactDetailValue> contactDetailValueList) {

        // Fills the fields from the contact detail values by their ids
        for (ContactDetailValue contactDetailValue : contactDetailValueList) {

            // Ids not listed are ignored, and when an id appears twice the later entry overwrites
            // the earlier one for the plain fields. These ids differ from UedclPaymentInput's:
            // 5005 is the student payment code here, and the schedule ids run from 5019 to 5025
            // rather than from 5015 to 5021.
            switch (contactDetailValue.getContactDetailValueId()) {

                case 5005:
                    this.studentPaymentCode = contactDetailValue.getLabelValue();
                    break;
                case 5003:
                    // Parses the label text as a BigDecimal, so "2500.50" gives an amount of
                    // 2500.50. Non-numeric text throws NumberFormatException and a null label
                    // throws NullPointerException, either of which aborts the whole constructor.
                    this.amount = new BigDecimal(contactDetailValue.getLabelValue());
                    break;
                case 5001:
                    this.customerAccountNumber = contactDetailValue.getLabelValue();
                    break;
                case 5008:
                    this.paymentOptionId = contactDetailValue.getLabelValue();
                    break;
                case 5009:
                    this.paymentOption = contactDetailValue.getLabelValue();
                    break;
                case 5019:
                    setSchedulePermanent(contactDetailValue);
                    break;
                case 5020:
                    setScheduleStartDate(contactDetailValue);
                    break;
                // Shares the start-date handler with 5020, so either id passes its entry to
                // setScheduleStartDate.
                case 5021:
                    setScheduleStartDate(contactDetailValue);
                    break;
                case 5022:
                    // Unlike the other schedule cases, this one keeps the helper's return value
                    // and stores it as scheduleFrequencyCode.
                    scheduleFrequencyCode = setSchedulePeriodicity(contactDetailValue);
                    break;
                case 5023:
                    setScheduleType(contactDetailValue);
                    break;
                case 5024:
                    setScheduleNumberOfTimes(contactDetailValue);
                    break;
                case 5025:
                    setScheduleEndDate(contactDetailValue);
                    break;
            }
        }
    }
}
