/*
 * Carries an NWSC payment request as an object that Gson can serialize, with JSON keys set by
 * @SerializedName on every field except scheduleFrequencyCode. The long constructor takes
 * customer, supply area, account and currency values directly. The list constructor maps stored
 * contact detail ids to a few fields and to scheduling helpers inherited from
 * CustomDfcuBaseTransactionInput. getSchedule rebuilds the schedule from the inherited schedule
 * input, so the ScheduleDetail field reflects that input only after the getter has run.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class NwscPaymentInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("Amount")
    public BigDecimal Amount;

    @SerializedName("CustomerName")
    public String CustomerName;

    @SerializedName("CustomerPhone")
    public String CustomerPhone;

    @SerializedName("CustomerReference")
    public String CustomerReference;

    @SerializedName("SupplyArea")
    public String SupplyArea;

    @SerializedName("SupplyAreaId")
    public String SupplyAreaId;

    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;

    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;

    @SerializedName("Currency")
    public String Currency;

    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;

    @SerializedName("PaymentOption")
    public String PaymentOption;

    @SerializedName("ExchangeRate")
    public BigDecimal ExchangeRate;

    @SerializedName("ExchangeRateDisplay")
    public BigDecimal ExchangeRateDisplay;

    @SerializedName("AmountDefaultCurrency")
    public BigDecimal AmountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    public String CurrencyDefault;

    private String scheduleFrequencyCode;

    @SerializedName("ScheduleDetail")
    private Schedule schedule;


    /**
     * Assigns each argument to its field and passes extendedProperties to the inherited setter;
     * schedule and scheduleFrequencyCode stay null. Twelve of the parameters are String, so
     * callers must keep their exact order, because a swap such as SupplyArea with SupplyAreaId
     * still compiles.
     */
    public NwscPaymentInput(List<ExtendedPropertie> extendedProperties, BigDecimal Amount, String CustomerName, String CustomerPhone, String CustomerReference, String SupplyArea, String SupplyAreaId, String CustomerAccountNumber, String CustomerAccountBranch, String Currency, String PaymentOptionId, String PaymentOption, BigDecimal ExchangeRate, BigDecimal ExchangeRateDisplay, BigDecimal AmountDefaultCurrency, String CurrencyDefault) {
        this.setExtendedProperties(extendedProperties);
        this.Amount = Amount;
        this.CustomerName = CustomerName;
        this.CustomerPhone = CustomerPhone;
        this.CustomerReference = CustomerReference;
        this.SupplyArea = SupplyArea;
        this.SupplyAreaId = SupplyAreaId;
        this.CustomerAccountNumber = CustomerAccountNumber;
        this.CustomerAccountBranch = CustomerAccountBranch;
        this.Currency = Currency;
        this.PaymentOptionId = PaymentOptionId;
        this.PaymentOption = PaymentOption;
        this.ExchangeRate = ExchangeRate;
        this.ExchangeRateDisplay = ExchangeRateDisplay;
        this.AmountDefaultCurrency = AmountDefaultCurrency;
        this.CurrencyDefault = CurrencyDefault;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return AmountDefaultCurrency;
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

    public String getCustomerName() {
        return CustomerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public String getCustomerReference() {
        return CustomerReference;
    }

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return ExchangeRateDisplay;
    }

    public String getPaymentOption() {
        return PaymentOption;
    }

    public String getPaymentOptionId() {
        return PaymentOptionId;
    }

    /**
     * With a non-null inherited schedule input, every call builds a fresh Schedule that replaces
     * the field, overriding setSchedule. Otherwise the cached value is returned, and it may be
     * null.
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

    public String getSupplyArea() {
        return SupplyArea;
    }

    public String getSupplyAreaId() {
        return SupplyAreaId;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        AmountDefaultCurrency = amountDefaultCurrency;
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

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public void setCustomerReference(String customerReference) {
        CustomerReference = customerReference;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        ExchangeRateDisplay = exchangeRateDisplay;
    }

    public void setPaymentOption(String paymentOption) {
        PaymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        PaymentOptionId = paymentOptionId;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setSupplyArea(String supplyArea) {
        SupplyArea = supplyArea;
    }

    public void setSupplyAreaId(String supplyAreaId) {
        SupplyAreaId = supplyAreaId;
    }

    // Builds the input from stored contact detail values, keyed by their value ids
    public NwscPaymentInput(List<ContactDetailValue> contactDetailValues)
    {
        // Each value is dispatched on its id. Unknown ids are skipped, and a repeated id
        // overwrites the earlier one. Ids are read per class: here 5006 is the customer reference,
        // 5007 the phone and 5008 the supply area, whereas MobileMoneyPaymentInput maps them to
        // phone, narrative and payment type. Fields with no case, such as CustomerName,
        // SupplyAreaId, Currency and the exchange rates, stay null, and extended properties are
        // not set.
        for(ContactDetailValue contactDetailValue : contactDetailValues)
        {
            switch (contactDetailValue.getContactDetailValueId())
            {
                case 5001:
                    // Only the account number is taken here; CustomerAccountBranch has no id
                    // mapped and stays null.
                    CustomerAccountNumber = contactDetailValue.getLabelValue();
                    break;

                case 5003:
                    // Amount comes from id 5003 here, and the label must be a decimal string, so
                    // "20000" gives 20000. A non-numeric label throws NumberFormatException and a
                    // null label throws NullPointerException.
                    Amount = new BigDecimal(contactDetailValue.getLabelValue());
                    break;

                case 5006:
                    CustomerReference = contactDetailValue.getLabelValue();
                    break;
                case 5008:
                    // Only the supply area text is stored; SupplyAreaId has no id mapped and
                    // remains null.
                    SupplyArea = contactDetailValue.getLabelValue();
                    break;

                case 5007:
                    CustomerPhone = contactDetailValue.getLabelValue();
                    break;

                case 5014:
                    // Schedule ids are passed to helpers inherited from the base class rather than
                    // stored in fields of this class.
                    setSchedulePermanent(contactDetailValue);
                    break;
                case 5018:
                    setScheduleType(contactDetailValue);
                    break;

                case 5017:
                    // This helper returns a value, which is kept as the frequency code; the other
                    // schedule helpers called here have no return value that is used.
                    scheduleFrequencyCode = setSchedulePeriodicity(contactDetailValue) ;
                    break;

                case 5019:
                    setScheduleNumberOfTimes(contactDetailValue);
                    break;


                case 5015:
                // Both ids feed the same start-date helper, so if both occur, the later entry is
                // passed last.
                case 5016:
                    setScheduleStartDate(contactDetailValue);
                    break;

                case 5020:
                    setScheduleEndDate(contactDetailValue);
                    break;
            }
        }
    }
}
