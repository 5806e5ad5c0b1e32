/*
 * Holds the fields of an NWSC payment request: customer name, phone and reference, supply area
 * name and id, the paying account, payment option, and currency and exchange values, each tied to
 * a JSON key through Gson's SerializedName. An instance is built positionally from raw values or
 * from an NwscPaymentInput. Only the input-based constructor can attach a schedule or a favourite
 * draft, and each only when the input supplies one. The getters and setters pass values through
 * unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.NwscPaymentInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extended properties and setFavouriteDraft are inherited from RequestFavoritDraftObject.
 */
public class RequestNwscPayment extends RequestFavoritDraftObject {

    @SerializedName("Amount")
    public BigDecimal Amount;

    @SerializedName("CustomerName")
    public String CustomerName;

    @SerializedName("CustomerPhone")
    public String CustomerPhone;

    @SerializedName("CustomerReference")
    public String CustomerReference;

    /**
     * SupplyArea and SupplyAreaId are stored and sent as two separate values. This class never
     * checks that they belong together.
     */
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

    /**
     * Unlike the other fields, the schedule has no getter or setter, so it can be set only through
     * the input-based constructor. It is sent under the key ScheduleDetail.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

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

    public void setSupplyArea(String supplyArea) {
        SupplyArea = supplyArea;
    }

    public void setSupplyAreaId(String supplyAreaId) {
        SupplyAreaId = supplyAreaId;
    }

    /**
     * With this constructor the schedule stays null, which leaves ScheduleDetail out under Gson's
     * default settings. Many neighbouring parameters are String, so swapped arguments compile and
     * quietly go to the wrong keys.
     */
    public RequestNwscPayment(List<ExtendedPropertie> extendedProperties, BigDecimal amount, String customerName, String customerPhone, String customerReference, String supplyArea, String supplyAreaId,
                              String customerAccountNumber, String customerAccountBranch, String currency, String paymentOptionId, String paymentOption, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay,
                              BigDecimal amountDefaultCurrency, String currencyDefault) {
        super(extendedProperties);
        Amount = amount;
        CustomerName = customerName;
        CustomerPhone = customerPhone;
        CustomerReference = customerReference;
        SupplyArea = supplyArea;
        SupplyAreaId = supplyAreaId;
        CustomerAccountNumber = customerAccountNumber;
        CustomerAccountBranch = customerAccountBranch;
        Currency = currency;
        PaymentOptionId = paymentOptionId;
        PaymentOption = paymentOption;
        ExchangeRate = exchangeRate;
        ExchangeRateDisplay = exchangeRateDisplay;
        AmountDefaultCurrency = amountDefaultCurrency;
        CurrencyDefault = currencyDefault;
    }

    /**
     * Calling getExtendedProperties in the super call means a null input throws
     * NullPointerException before any field is set.
     */
    public RequestNwscPayment(NwscPaymentInput nwscPaymentInput){
        super(nwscPaymentInput.getExtendedProperties());
        this.Amount = nwscPaymentInput.getAmount();
        this.CustomerName = nwscPaymentInput.getCustomerName();
        this.CustomerPhone = nwscPaymentInput.getCustomerPhone();
        this.CustomerReference = nwscPaymentInput.getCustomerReference();
        this.SupplyArea = nwscPaymentInput.getSupplyArea();
        this.SupplyAreaId = nwscPaymentInput.getSupplyAreaId();
        this.CustomerAccountNumber = nwscPaymentInput.getCustomerAccountNumber();
        this.CustomerAccountBranch = nwscPaymentInput.getCustomerAccountBranch();
        this.Currency = nwscPaymentInput.getCurrency();
        this.PaymentOptionId = nwscPaymentInput.getPaymentOptionId();
        this.PaymentOption = nwscPaymentInput.getPaymentOption();
        this.ExchangeRate = nwscPaymentInput.getExchangeRate();
        this.ExchangeRateDisplay = nwscPaymentInput.getExchangeRateDisplay();
        this.AmountDefaultCurrency = nwscPaymentInput.getAmountDefaultCurrency();
        this.CurrencyDefault = nwscPaymentInput.getCurrencyDefault();
        // A Schedule is built from the schedule input only when one exists. Otherwise the field
        // stays null and the key is left out.
        if (nwscPaymentInput.getScheduleInput()!=null) this.schedule = new Schedule(nwscPaymentInput.getScheduleInput());
        // When the input has no favourite draft, setFavouriteDraft is not called and the inherited
        // value is left as it starts.
        if (nwscPaymentInput.getFavouriteDraft()!=null) {
            setFavouriteDraft(nwscPaymentInput.getFavouriteDraft());
        }
    }
}
