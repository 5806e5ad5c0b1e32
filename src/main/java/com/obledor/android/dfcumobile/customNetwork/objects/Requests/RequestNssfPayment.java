/*
 * Holds the fields of an NSSF payment request, including employee details, a payment option,
 * currency and exchange values, and optional negotiated-rate data, each tied to a JSON key through
 * Gson's SerializedName. An instance is built positionally from raw values or from an
 * NssfPaymentInput, copying one value per field. The account number field is reached through two
 * pairs of accessors that both read and write the same field. A favourite draft is attached only
 * by the input-based constructor, and only when the input has one. No schedule field exists here.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.dfcumobile.customNetwork.inputs.NssfPaymentInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extended properties and setFavouriteDraft are inherited from RequestFavoritDraftObject.
 */
public class RequestNssfPayment extends RequestFavoritDraftObject {


    /**
     * Gson matches keys by exact case: transactionNumber and amount are sent in lowercase, while
     * most other keys here are capitalized.
     */
    @SerializedName("transactionNumber")
    public String transactionNumber;
    @SerializedName("amount")
    public BigDecimal amount;
    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;
    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;
    @SerializedName("Currency")
    public String Currency;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeNumber")
    public String EmployeeNumber;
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
     * Gson reads fields directly, so these private fields go into the JSON under their keys just
     * like the public ones. The two booleans default to false when never set.
     */
    @SerializedName("HasNegotiatedRate")
    private boolean hasNegotiatedRate;
    @SerializedName("NegotiatedRate")
    private BigDecimal negotiatedRate;
    @SerializedName("ReferenceNegotiatedNumber")
    private String referenceNegotiatedNumber;
    @SerializedName("AmountNegotiatedRate")
    private BigDecimal amountNegotiatedRate;
    /**
     * The JSON key comes from the annotation, not from the isSellingRate or setSellingRate
     * accessor names, because Gson does not use getters or setters.
     */
    @SerializedName("IsSellingRate")
    private boolean isSellingRate;
    @SerializedName("Email")
    public String Email;


    /**
     * This getter and getCustomerAccountNumber both return CustomerAccountNumber, so they can
     * never disagree.
     */
    public String getAccountNumber() {
        return CustomerAccountNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return AmountDefaultCurrency;
    }

    public BigDecimal getAmountNegotiatedRate() {
        return amountNegotiatedRate;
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

    public String getEmail() {
        return Email;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getEmployeeNumber() {
        return EmployeeNumber;
    }

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return ExchangeRateDisplay;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public String getPaymentOption() {
        return PaymentOption;
    }

    public String getPaymentOptionId() {
        return PaymentOptionId;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public boolean isSellingRate() {
        return isSellingRate;
    }

    /**
     * This setter writes the same field as setCustomerAccountNumber, so whichever one runs last
     * sets the value that is sent.
     */
    public void setAccountNumber(String account) {
        this.CustomerAccountNumber = account;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.AmountDefaultCurrency = amountDefaultCurrency;
    }

    public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
        this.amountNegotiatedRate = amountNegotiatedRate;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        this.CurrencyDefault = currencyDefault;
    }

    public void setCustomerAccountBranch(String customerAccountBranch) {
        this.CustomerAccountBranch = customerAccountBranch;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.CustomerAccountNumber = customerAccountNumber;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEmployeeName(String employeeName) {
        this.EmployeeName = employeeName;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.EmployeeNumber = employeeNumber;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.ExchangeRateDisplay = exchangeRateDisplay;
    }

    public void setHasNegotiatedRate(boolean hasNegotiatedRate) {
        this.hasNegotiatedRate = hasNegotiatedRate;
    }

    public void setNegotiatedRate(BigDecimal negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public void setPaymentOption(String paymentOption) {
        PaymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        PaymentOptionId = paymentOptionId;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    public void setSellingRate(boolean sellingRate) {
        isSellingRate = sellingRate;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    /**
     * The order of the parameters differs from the order of the fields: amountDefaultCurrency
     * comes before account, and emailAddress sits between employeeNumber and paymentOptionId.
     * Because many neighbouring parameters are String or BigDecimal, misplaced arguments compile
     * without error.
     */
    public RequestNssfPayment(List<ExtendedPropertie> extendedProperties, String transactionNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String account, String customerAccountBranch, String currency,
                              String currencyDefault, String employeeName, String employeeNumber, String emailAddress, String paymentOptionId, String paymentOption, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay,
                              boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {

        super(extendedProperties);
        this.transactionNumber = transactionNumber;
        this.amount = amount;
        // The account parameter is stored in CustomerAccountNumber and is sent under that key.
        CustomerAccountNumber = account;
        CustomerAccountBranch = customerAccountBranch;
        Currency = currency;
        EmployeeName = employeeName;
        EmployeeNumber = employeeNumber;
        Email = emailAddress;
        PaymentOptionId = paymentOptionId;
        PaymentOption = paymentOption;
        ExchangeRate = exchangeRate;
        ExchangeRateDisplay = exchangeRateDisplay;
        AmountDefaultCurrency = amountDefaultCurrency;
        CurrencyDefault = currencyDefault;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;

    }

    /**
     * Calling getExtendedProperties in the super call means a null input throws
     * NullPointerException before any field is set.
     */
    public RequestNssfPayment(NssfPaymentInput nssfPaymentInput){

      super(nssfPaymentInput.getExtendedProperties());
      this.transactionNumber = nssfPaymentInput.getTransactionNumber();
      this.amount = nssfPaymentInput.getAmount();
      this.CustomerAccountNumber = nssfPaymentInput.getCustomerAccountNumber();
      this.CustomerAccountBranch = nssfPaymentInput.getCustomerAccountBranch();
      this.Currency = nssfPaymentInput.getCurrency();
      this.EmployeeName = nssfPaymentInput.getEmployeeName();
      this.EmployeeNumber = nssfPaymentInput.getEmployeeNumber();
      this.PaymentOptionId = nssfPaymentInput.getPaymentOptionId();
      this.PaymentOption = nssfPaymentInput.getPaymentOption();
      this.ExchangeRate = nssfPaymentInput.getExchangeRate();
      this.ExchangeRateDisplay = nssfPaymentInput.getExchangeRateDisplay();
      this.AmountDefaultCurrency = nssfPaymentInput.getAmountDefaultCurrency();
      this.CurrencyDefault = nssfPaymentInput.getCurrencyDefault();
      // The two booleans are read through the input's is-style accessors and keep whatever value
      // the input holds, including false by default.
      this.hasNegotiatedRate = nssfPaymentInput.isHasNegotiatedRate();
      this.negotiatedRate = nssfPaymentInput.getNegotiatedRate();
      this.referenceNegotiatedNumber = nssfPaymentInput.getReferenceNegotiatedNumber();
      this.amountNegotiatedRate = nssfPaymentInput.getAmountNegotiatedRate();
      this.isSellingRate = nssfPaymentInput.isSellingRate();
      // setFavouriteDraft is called only when the input carries a draft, so otherwise the
      // superclass value is left as it starts.
      if(nssfPaymentInput.getFavouriteDraft()!=null){
          setFavouriteDraft(nssfPaymentInput.getFavouriteDraft());
      }

    }
}
