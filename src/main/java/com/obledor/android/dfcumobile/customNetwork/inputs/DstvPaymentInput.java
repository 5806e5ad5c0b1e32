/*
 * Holds the values for a payment as public fields whose @SerializedName keys match their names,
 * plus a Schedule sent as ScheduleDetail and a frequency code. It is filled either by the
 * positional constructor or by the constructor that walks a list of ContactDetailValue objects.
 * That constructor routes each value by its numeric id either to a field or to schedule helpers
 * inherited from CustomDfcuBaseTransactionInput or its ancestors. getSchedule rebuilds the
 * schedule from getScheduleInput() whenever that returns non-null, so the Schedule it returns
 * depends on inherited state rather than only on setSchedule.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class DstvPaymentInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("BusinessUnit")
    public String BusinessUnit;

    @SerializedName("BusinessUnitName")
    public String BusinessUnitName;

    @SerializedName("DeviceIdentifier")
    public String DeviceIdentifier;

    @SerializedName("CustomerName")
    public String CustomerName;

    @SerializedName("CustomerLastName")
    public String CustomerLastName;

    @SerializedName("AccountStatus")
    public String AccountStatus;

    /**
     * CustomerNumber, BasketId and InvoicePeriod are boxed Integers and stay null unless the
     * positional constructor or a setter assigns them; the list constructor never does.
     */
    @SerializedName("CustomerNumber")
    public Integer CustomerNumber;

    @SerializedName("ProductName")
    public String ProductName;

    @SerializedName("ProducPrice")
    public String ProducPrice;

    @SerializedName("ProductKey")
    public String ProductKey;

    @SerializedName("DueDate")
    public String DueDate;

    @SerializedName("BasketId")
    public Integer BasketId;

    @SerializedName("InvoicePeriod")
    public Integer InvoicePeriod;

    /**
     * Amount and the other BigDecimal fields keep exact decimal values; only Amount is filled by
     * the list constructor, the rest only through the positional constructor or setters.
     */
    @SerializedName("Amount")
    public BigDecimal Amount;

    @SerializedName("Currency")
    public String Currency;

    @SerializedName("ExchangeRate")
    public BigDecimal ExchangeRate;

    @SerializedName("ExchangeRateDisplay")
    public BigDecimal ExchangeRateDisplay;

    @SerializedName("AmountDefaultCurrency")
    public BigDecimal AmountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    public String CurrencyDefault;

    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;

    @SerializedName("PaymentOption")
    public String PaymentOption;

    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;

    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;

    /**
     * Holds what setSchedule stored until getSchedule replaces it with one built from
     * getScheduleInput().
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    private String scheduleFrequencyCode;

    /**
     * Parameters list productKey before productName and producPrice, while the fields are declared
     * in the other order; since these are all Strings, follow the parameter list or values land in
     * the wrong fields. schedule and scheduleFrequencyCode are left null.
     */
    public DstvPaymentInput(String businessUnit, String businessUnitName, String deviceIdentifier, String customerName, String customerLastName, String accountStatus, Integer customerNumber, String productKey, String productName, String producPrice, String dueDate, Integer basketId, Integer invoicePeriod, BigDecimal amount, String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String paymentOptionId, String paymentOption, String customerAccountBranch, String customerAccountNumber) {
        BusinessUnit = businessUnit;
        BusinessUnitName = businessUnitName;
        DeviceIdentifier = deviceIdentifier;
        CustomerName = customerName;
        CustomerLastName = customerLastName;
        AccountStatus = accountStatus;
        CustomerNumber = customerNumber;
        ProductName = productName;
        ProducPrice = producPrice;
        ProductKey = productKey;
        DueDate = dueDate;
        BasketId = basketId;
        InvoicePeriod = invoicePeriod;
        Amount = amount;
        Currency = currency;
        ExchangeRate = exchangeRate;
        ExchangeRateDisplay = exchangeRateDisplay;
        AmountDefaultCurrency = amountDefaultCurrency;
        CurrencyDefault = currencyDefault;
        PaymentOptionId = paymentOptionId;
        PaymentOption = paymentOption;
        CustomerAccountBranch = customerAccountBranch;
        CustomerAccountNumber = customerAccountNumber;
    }

    public String getAccountStatus() {
        return AccountStatus;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return AmountDefaultCurrency;
    }

    public Integer getBasketId() {
        return BasketId;
    }

    public String getBusinessUnit() {
        return BusinessUnit;
    }

    public String getBusinessUnitName() {
        return BusinessUnitName;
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

    public String getCustomerLastName() {
        return CustomerLastName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public Integer getCustomerNumber() {
        return CustomerNumber;
    }

    public String getDeviceIdentifier() {
        return DeviceIdentifier;
    }

    public String getDueDate() {
        return DueDate;
    }

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return ExchangeRateDisplay;
    }

    public Integer getInvoicePeriod() {
        return InvoicePeriod;
    }

    public String getPaymentOption() {
        return PaymentOption;
    }

    public String getPaymentOptionId() {
        return PaymentOptionId;
    }

    public String getProducPrice() {
        return ProducPrice;
    }

    public String getProductKey() {
        return ProductKey;
    }

    public String getProductName() {
        return ProductName;
    }

    /**
     * When getScheduleInput() is non-null, each call builds a new Schedule and overwrites the
     * field, discarding anything setSchedule stored; two calls give two distinct objects. When it
     * is null, the last stored value is returned, which may be null. Gson serializes the field
     * itself, not this getter, so ScheduleDetail reflects getScheduleInput() only after this
     * method has run.
     */
    public Schedule getSchedule() {
        if (getScheduleInput() != null)
            schedule = new Schedule(getScheduleInput());
        return schedule;
    }

    /**
     * Returns the code taken from id 5020, or null when neither the list constructor saw such an
     * entry nor setScheduleFrequencyCode was called.
     */
    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
    }

    public void setAccountStatus(String accountStatus) {
        AccountStatus = accountStatus;
    }

    /**
     * Replaces the amount directly; unlike the list constructor there is no String parsing here,
     * so the value is stored as given.
     */
    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        AmountDefaultCurrency = amountDefaultCurrency;
    }

    public void setBasketId(Integer basketId) {
        BasketId = basketId;
    }

    public void setBusinessUnit(String businessUnit) {
        BusinessUnit = businessUnit;
    }

    public void setBusinessUnitName(String businessUnitName) {
        BusinessUnitName = businessUnitName;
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

    public void setCustomerLastName(String customerLastName) {
        CustomerLastName = customerLastName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setCustomerNumber(Integer customerNumber) {
        CustomerNumber = customerNumber;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        DeviceIdentifier = deviceIdentifier;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        ExchangeRateDisplay = exchangeRateDisplay;
    }

    public void setInvoicePeriod(Integer invoicePeriod) {
        InvoicePeriod = invoicePeriod;
    }

    public void setPaymentOption(String paymentOption) {
        PaymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        PaymentOptionId = paymentOptionId;
    }

    public void setProducPrice(String producPrice) {
        ProducPrice = producPrice;
    }

    public void setProductKey(String productKey) {
        ProductKey = productKey;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * The stored value survives only until getSchedule runs while getScheduleInput() is non-null.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    /**
     * Fills only the fields some id maps to; CustomerName, Currency, BusinessUnitName and the
     * other unmapped fields stay null. A null list throws NullPointerException when the loop
     * starts.
     */
    public DstvPaymentInput(List<ContactDetailValue> contactDetailValues) {
        for (ContactDetailValue contactDetailValue : contactDetailValues) {
            // Ids not listed match no case and are skipped. For the direct fields, list order
            // decides duplicates: two 5001 entries leave CustomerAccountNumber holding the second
            // label.
            switch (contactDetailValue.getContactDetailValueId()) {
                case 5009:
                    // Label text is stored as-is, with no trimming or validation.
                    DeviceIdentifier = contactDetailValue.getLabelValue();
                    break;
                case 5010:
                    BusinessUnit = contactDetailValue.getLabelValue();
                    break;
                case 5011:
                    ProductName = contactDetailValue.getLabelValue();
                    break;
                case 5006:
                    PaymentOptionId = contactDetailValue.getLabelValue();
                    break;
                case 5002:
                    // Parsed with new BigDecimal(String): "1500.50" gives 1500.50, while text such
                    // as "1,500" or an empty label throws NumberFormatException and aborts the
                    // whole constructor; a null label throws NullPointerException.
                    Amount = new BigDecimal(contactDetailValue.getLabelValue());
                    break;
                case 5007:
                    PaymentOption = contactDetailValue.getLabelValue();
                    break;
                case 5001:
                    CustomerAccountNumber = contactDetailValue.getLabelValue();
                    break;
                case 5022:
                    // The schedule cases hand the whole ContactDetailValue to an inherited helper
                    // rather than storing the label in a field here.
                    setScheduleNumberOfTimes(contactDetailValue);
                    break;
                case 5018:
                    setScheduleStartDate(contactDetailValue);
                    break;
                case 5020:
                    // Only this case keeps a helper's return value; the results of the other
                    // schedule helpers, if any, are not kept here.
                    this.scheduleFrequencyCode = setSchedulePeriodicity(contactDetailValue);
                    break;
                case 5021:
                    setScheduleType(contactDetailValue);
                    break;
                case 5017:
                    setSchedulePermanent(contactDetailValue);
                    break;
                case 5023:
                    setScheduleEndDate(contactDetailValue);
                    break;

                // Id 5019 takes the same path as 5018, so when both appear setScheduleStartDate
                // receives them in list order.
                case 5019:
                    setScheduleStartDate(contactDetailValue);
                    break;
            }
        }
    }


}
