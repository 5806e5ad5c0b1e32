/*
 * Flattens a SchoolPostPaymentInput into the JSON body of a school fees payment: twenty values are
 * copied in the constructor, each sent under its own key, and the extended properties go to
 * RequestObject. The class does no checks or conversions, so amounts, exchange rates and the
 * schedule go out exactly as the input holds them.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.SchoolPostPaymentInput;

import java.math.BigDecimal;

/**
 * Pays school fees for a student: the school and student found by the lookup, the amount and
 * account, and the exchange and schedule details.
 */
public class RequestSchoolPostPayment extends RequestObject {

    /**
     * The first seven fields identify the school and student; they are sent as strings with no
     * trimming or format check here.
     */
    @SerializedName("SchoolCode")
    private String schoolCode;

    @SerializedName("SchoolName")
    private String schoolName;

    @SerializedName("StudentPaymentCode")
    private String studentPaymentCode;

    @SerializedName("RegistrationNumber")
    private String registrationNumber;

    @SerializedName("StudentName")
    private String studentName;

    @SerializedName("StudentLastName")
    private String studentLastName;

    @SerializedName("StudentClass")
    private String studentClass;

    /**
     * BigDecimal keeps amounts exact, and Gson writes it as a JSON number with the same digits, so
     * no binary rounding is added on the way out.
     */
    @SerializedName("OutStandingAmount")
    private BigDecimal outStandingAmount;

    /**
     * The amount paid, in the currency below; the outstanding amount is a separate value and
     * nothing in this class ties the two together.
     */
    @SerializedName("Amount")
    private BigDecimal amount;

    @SerializedName("Currency")
    private String currency;

    /**
     * Pairs with currencyDefault as amount pairs with currency; the class does not derive it from
     * amount and exchangeRate, it copies the input's value.
     */
    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;

    @SerializedName("CustomerAccountBranch")
    private String customerAccountBranch;

    /**
     * Both the option id and its display text are sent, each under its own key.
     */
    @SerializedName("PaymentOptionId")
    private String paymentOptionId;

    @SerializedName("PaymentOption")
    private String paymentOption;

    /**
     * exchangeRate and exchangeRateDisplay are separate values; neither is computed from the other
     * here.
     */
    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;

    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;

    /**
     * Serialized as a nested JSON object with the keys declared in Schedule, alongside the
     * frequency code sent as a plain string.
     */
    @SerializedName("Schedule")
    private Schedule schedule;

    @SerializedName("ScheduleFrequencyCode")
    private String scheduleFrequencyCode;

    /**
     * Copies field by field in declaration order; a getter that returns null leaves the matching
     * field null, and a new field needs both a line here and a getter on the input.
     */
    public RequestSchoolPostPayment(SchoolPostPaymentInput input) {
        super(input.getExtendedProperties());
        this.schoolCode = input.getSchoolCode();
        this.schoolName = input.getSchoolName();
        this.studentPaymentCode = input.getStudentPaymentCode();
        this.registrationNumber = input.getRegistrationNumber();
        this.studentName = input.getStudentName();
        this.studentLastName = input.getStudentLastName();
        this.studentClass = input.getStudentClass();
        this.outStandingAmount = input.getOutStandingAmount();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.amountDefaultCurrency = input.getAmountDefaultCurrency();
        this.currencyDefault = input.getCurrencyDefault();
        this.customerAccountNumber = input.getCustomerAccountNumber();
        this.customerAccountBranch = input.getCustomerAccountBranch();
        this.paymentOptionId = input.getPaymentOptionId();
        this.paymentOption = input.getPaymentOption();
        this.exchangeRate = input.getExchangeRate();
        this.exchangeRateDisplay = input.getExchangeRateDisplay();
        this.schedule = input.getSchedule();
        this.scheduleFrequencyCode = input.getScheduleFrequencyCode();
    }

    /**
     * Getters and setters let the body be read or changed after construction, before it is sent.
     */
    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStudentPaymentCode() {
        return studentPaymentCode;
    }

    public void setStudentPaymentCode(String studentPaymentCode) {
        this.studentPaymentCode = studentPaymentCode;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    /**
     * The BigDecimal setters keep the value as given, scale included, so 100 and 100.00 are sent
     * as written.
     */
    public BigDecimal getOutStandingAmount() {
        return outStandingAmount;
    }

    public void setOutStandingAmount(BigDecimal outStandingAmount) {
        this.outStandingAmount = outStandingAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return amountDefaultCurrency;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
    }

    public String getCurrencyDefault() {
        return currencyDefault;
    }

    public void setCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public String getCustomerAccountBranch() {
        return customerAccountBranch;
    }

    public void setCustomerAccountBranch(String customerAccountBranch) {
        this.customerAccountBranch = customerAccountBranch;
    }

    public String getPaymentOptionId() {
        return paymentOptionId;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
    }

    /**
     * Returns the Schedule instance that input.getSchedule() handed over, so changes made to that
     * instance afterwards show in this request.
     */
    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }
}
