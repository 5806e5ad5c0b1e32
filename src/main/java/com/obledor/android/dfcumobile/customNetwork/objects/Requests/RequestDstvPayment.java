/*
 * Holds the data of a bill payment as a request object that Gson writes to JSON, with each field
 * under the key given in its @SerializedName annotation. Values arrive either through the long
 * positional constructor or by being copied one by one from the input object, and can be changed
 * later through the public fields or their getters and setters. The extended properties always go
 * up to the RequestFavoritDraftObject constructor. The schedule and favourite draft are filled
 * only by the input-based constructor, and only when the input carries them.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvPaymentInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class RequestDstvPayment extends RequestFavoritDraftObject {

    /**
     * Each value can be reached both as a public field and through a getter/setter pair. Gson
     * reads the field itself, so the JSON key is the annotation string, whatever the field or
     * getter is called.
     */
    @SerializedName("BusinessUnit")
    public String BusinessUnit;

    public String getBusinessUnit() {
        return BusinessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.BusinessUnit = businessUnit;
    }

    @SerializedName("BusinessUnitName")
    public String BusinessUnitName;

    public String getBusinessUnitName() {
        return BusinessUnitName;
    }

    public void setBusinessUnitName(String BusinessUnitName) {
        this.BusinessUnitName = BusinessUnitName;
    }

    public String getDeviceIdentifier() {
        return DeviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        DeviceIdentifier = deviceIdentifier;
    }

    /**
     * The field is declared after its accessors, which Java allows. Only the annotation decides
     * where the value lands in the JSON.
     */
    @SerializedName("DeviceIdentifier")
    public String DeviceIdentifier;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    @SerializedName("CustomerName")
    public String CustomerName;

    public String getCustomerLastName() {
        return CustomerLastName;
    }

    /**
     * The parameter name is only local to this setter. It has no effect on the field or on the
     * JSON key.
     */
    public void setCustomerLastName(String ustomerLastName) {
        CustomerLastName = ustomerLastName;
    }

    @SerializedName("CustomerLastName")
    public String CustomerLastName;

    public String getAccountStatus() {
        return AccountStatus;
    }

    public void setAccountStatus(String AccountStatus) {
        this.AccountStatus = AccountStatus;
    }

    @SerializedName("AccountStatus")
    public String AccountStatus;

    public Integer getCustomerNumber() {
        return CustomerNumber;
    }

    public void setCustomerNumber(Integer CustomerNumber) {
        this.CustomerNumber = CustomerNumber;
    }

    /**
     * Boxed Integer rather than int, so the number can be left null when it is not known. The same
     * holds for BasketId and InvoicePeriod.
     */
    @SerializedName("CustomerNumber")
    public Integer CustomerNumber;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    @SerializedName("ProductName")
    public String ProductName;

    public String getProducPrice() {
        return ProducPrice;
    }

    public void setProducPrice(String ProducPrice) {
        this.ProducPrice = ProducPrice;
    }

    /**
     * The JSON key is the exact string in the annotation. Renaming the field leaves the key alone,
     * while editing the string changes the key that is written.
     */
    @SerializedName("ProducPrice")
    public String ProducPrice;

    public String getProductKey() {
        return ProductKey;
    }

    public void setProductKey(String ProductKey) {
        this.ProductKey = ProductKey;
    }

    @SerializedName("ProductKey")
    public String ProductKey;

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String DueDate) {
        this.DueDate = DueDate;
    }

    @SerializedName("DueDate")
    public String DueDate;

    public Integer getBasketId() {
        return BasketId;
    }

    public void setBasketId(Integer BasketId) {
        this.BasketId = BasketId;
    }

    @SerializedName("BasketId")
    public Integer BasketId;

    public Integer getInvoicePeriod() {
        return InvoicePeriod;
    }

    public void setInvoicePeriod(Integer InvoicePeriod) {
        this.InvoicePeriod = InvoicePeriod;
    }

    @SerializedName("InvoicePeriod")
    public Integer InvoicePeriod;

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        this.Amount = amount;
    }

    /**
     * BigDecimal keeps decimal amounts exact, and Gson writes it as a JSON number. The price
     * above, by contrast, is kept and sent as text.
     */
    @SerializedName("Amount")
    public BigDecimal Amount;

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    @SerializedName("Currency")
    public String Currency;

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public void setExchangeRate(BigDecimal ExchangeRate) {
        this.ExchangeRate = ExchangeRate;
    }

    @SerializedName("ExchangeRate")
    public BigDecimal ExchangeRate;

    public BigDecimal getExchangeRateDisplay() {
        return ExchangeRateDisplay;
    }

    public void setExchangeRateDisplay(BigDecimal ExchangeRateDisplay) {
        this.ExchangeRateDisplay = ExchangeRateDisplay;
    }

    @SerializedName("ExchangeRateDisplay")
    public BigDecimal ExchangeRateDisplay;

    public BigDecimal getAmountDefaultCurrency() {
        return AmountDefaultCurrency;
    }

    public void setAmountDefaultCurrency(BigDecimal AmountDefaultCurrency) {
        this.AmountDefaultCurrency = AmountDefaultCurrency;
    }

    /**
     * One of three BigDecimal values, with ExchangeRate and ExchangeRateDisplay, that the code
     * stores as given. No class here works out one from another.
     */
    @SerializedName("AmountDefaultCurrency")
    public BigDecimal AmountDefaultCurrency;

    public String getCurrencyDefault() {
        return CurrencyDefault;
    }

    public void setCurrencyDefault(String CurrencyDefault) {
        this.CurrencyDefault = CurrencyDefault;
    }

    @SerializedName("CurrencyDefault")
    public String CurrencyDefault;

    public String getPaymentOptionId() {
        return PaymentOptionId;
    }

    public void setPaymentOptionId(String PaymentOptionId) {
        this.PaymentOptionId = PaymentOptionId;
    }

    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;

    public String getPaymentOption() {
        return PaymentOption;
    }

    public void setPaymentOption(String PaymentOption) {
        this.PaymentOption = PaymentOption;
    }

    @SerializedName("PaymentOption")
    public String PaymentOption;

    public String getCustomerAccountBranch() {
        return CustomerAccountBranch;
    }

    public void setCustomerAccountBranch(String CustomerAccountBranch) {
        this.CustomerAccountBranch = CustomerAccountBranch;
    }

    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;

    public String getCustomerAccountNumber() {
        return CustomerAccountNumber;
    }

    public void setCustomerAccountNumber(String CustomerAccountNumber) {
        this.CustomerAccountNumber = CustomerAccountNumber;
    }

    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Private, unlike the other fields, and sent under the key ScheduleDetail. The positional
     * constructor never sets it, so it stays null there unless setSchedule is called.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;


    /**
     * Assigns each argument to the field of the same name. productKey comes before productName in
     * the signature, and both are Strings, so callers that swap them still compile but fill the
     * wrong fields. This constructor leaves both the schedule and the favourite draft unset.
     */
    public RequestDstvPayment(List<ExtendedPropertie> ExtendedProperties, String businessUnit, String businessUnitName, String deviceIdentifier, String customerName, String customerLastName, String accountStatus, Integer customerNumber, String productKey, String productName, String producPrice, String dueDate, Integer basketId, Integer invoicePeriod, BigDecimal amount, String currency, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, BigDecimal amountDefaultCurrency, String currencyDefault, String paymentOptionId, String paymentOption, String customerAccountBranch, String customerAccountNumber) {
        // Java requires the super call to come first. It hands the extended properties to the
        // parent class before any field here is filled.
        super(ExtendedProperties);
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

    /**
     * Copies every value from the input object field by field. A null input throws a
     * NullPointerException at the first getter call, before anything is assigned.
     */
    public RequestDstvPayment(DstvPaymentInput input) {
        super(input.getExtendedProperties());
        this.BusinessUnit = input.getBusinessUnit();
        this.BusinessUnitName = input.getBusinessUnitName();
        this.DeviceIdentifier = input.getDeviceIdentifier();
        this.CustomerName = input.getCustomerName();
        this.CustomerLastName = input.getCustomerLastName();
        this.AccountStatus = input.getAccountStatus();
        this.CustomerNumber = input.getCustomerNumber();
        this.ProductName = input.getProductName();
        this.ProducPrice = input.getProducPrice();
        this.ProductKey = input.getProductKey();
        this.DueDate = input.getDueDate();
        this.BasketId = input.getBasketId();
        this.InvoicePeriod = input.getInvoicePeriod();
        this.Amount = input.getAmount();
        this.Currency = input.getCurrency();
        this.ExchangeRate = input.getExchangeRate();
        this.ExchangeRateDisplay = input.getExchangeRateDisplay();
        this.AmountDefaultCurrency = input.getAmountDefaultCurrency();
        this.CurrencyDefault = input.getCurrencyDefault();
        this.PaymentOptionId = input.getPaymentOptionId();
        this.PaymentOption = input.getPaymentOption();
        this.CustomerAccountBranch = input.getCustomerAccountBranch();
        this.CustomerAccountNumber = input.getCustomerAccountNumber();

        // A Schedule is built only when the input has schedule data. Without it the field stays
        // null instead of holding an empty Schedule.
        if (input.getScheduleInput() != null) {
            this.schedule = new Schedule(input.getScheduleInput());
        }

        // The draft is passed on only when present. A missing draft therefore leaves the inherited
        // value as the parent constructor left it.
        if (input.getFavouriteDraft() != null) {
            this.setFavouriteDraft(input.getFavouriteDraft());
        }
    }
}
