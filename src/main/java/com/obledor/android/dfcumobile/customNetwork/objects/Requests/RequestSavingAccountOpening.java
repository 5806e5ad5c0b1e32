/*
 * Describes an account-opening request as a Gson-mapped, Serializable object: account, branch and
 * customer identifiers, the chosen product and currency, an interest-rate range, exchange-rate
 * data and a referral code. It is filled either by the positional constructor or by copying a
 * SavingAccountOpeningInput, after which plain getters and setters give access, with no other
 * behaviour. The two constructors do not fill exactly the same set of fields.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountOpeningInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field type must stay serializable for the Serializable contract to hold; String, Boolean
 * and BigDecimal all are.
 */
public class RequestSavingAccountOpening implements Serializable {

    /**
     * Some fields are public and some private; the public ones can be assigned directly from
     * outside, so a value set that way skips the setters.
     */
    @SerializedName("ReferralCode")
    public String referralCode;
    /**
     * Amount is a String here, not a BigDecimal, so it goes out as a JSON string such as "250000"
     * and is neither parsed nor checked, whereas AmountDefaultCurrency is a BigDecimal and goes
     * out as a JSON number.
     */
    @SerializedName("Amount")
    public String Amount;
    @SerializedName("Currency")
    public String Currency;
    /**
     * Min and max are stored exactly as given; nothing here orders them or checks that the minimum
     * does not exceed the maximum.
     */
    @SerializedName("InterestRateMin")
    public BigDecimal InterestRateMin;
    @SerializedName("InterestRateMax")
    public BigDecimal InterestRateMax;
    @SerializedName("ProductCode")
    public String ProductCode;
    @SerializedName("AccountID")
    public String AccountID;
    @SerializedName("BranchId")
    public String BranchId;
    @SerializedName("CustomerId")
    public String customerId;
    @SerializedName("AccountName")

    public String AccountName;
    @SerializedName("Branch")
    public String Branch;
    @SerializedName("ProductName")
    public String productName;
    /**
     * Only the positional constructor assigns this, always to the same fixed literal; the
     * input-based constructor leaves it null, and Gson's default settings then omit ProductType
     * from the JSON.
     */
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("AccountCurrencySelected")
    private String AccountCurrencySelected;
    @SerializedName("CurrencyProductCode")
    private String CurrencyProductCode;
    /**
     * Boxed Boolean, so null is possible besides true and false; it is read and written through
     * getSellingRate and setSellingRate while the JSON key stays IsSellingRate.
     */
    @SerializedName("IsSellingRate")
    private Boolean IsSellingRate;
    @SerializedName("CurrencyDefault")
    private String CurrencyDefault;
    @SerializedName("AmountDefaultCurrency")
    private BigDecimal AmountDefaultCurrency;
    @SerializedName("ExchangeRate")
    private BigDecimal ExchangeRate;
    @SerializedName("ExchangeRateDisplay")
    private BigDecimal ExchangeRateDisplay;

    /**
     * Arguments are stored as given with no checks; the order differs from the field order, with
     * referralCode last here but declared first, so callers must match this parameter list.
     * productName is not a parameter and stays null.
     */
    public RequestSavingAccountOpening(String amount, String currency, BigDecimal interestRateMin, BigDecimal interestRateMax,
                                       String productCode, String accountID, String branchId, String customerId,
                                       String accountName, String branch, String accountCurrencySelected,
                                       String currencyProductCode, Boolean sellingRate, String currencyDefault,
                                       BigDecimal amountDefaultCurrency, BigDecimal exchangeRate,
                                       BigDecimal exchangeRateDisplay, String referralCode) {
        Amount = amount;
        Currency = currency;
        InterestRateMin = interestRateMin;
        InterestRateMax = interestRateMax;
        ProductCode = productCode;
        AccountID = accountID;
        BranchId = branchId;
        this.customerId = customerId;
        AccountName = accountName;
        Branch = branch;
        // Set to the literal regardless of the arguments; setProductType can still change it
        // afterwards.
        this.productType = "SBA";

        this.AccountCurrencySelected = accountCurrencySelected;
        this.CurrencyProductCode = currencyProductCode;
        this.IsSellingRate = sellingRate;
        this.CurrencyDefault = currencyDefault;
        this.AmountDefaultCurrency = amountDefaultCurrency;
        this.ExchangeRate = exchangeRate;
        this.ExchangeRateDisplay = exchangeRateDisplay;

        this.referralCode=referralCode;
    }

    public String getAccountCurrencySelected() {
        return AccountCurrencySelected;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAmount() {
        return Amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return AmountDefaultCurrency;
    }

    public String getBranch() {
        return Branch;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getCurrencyDefault() {
        return CurrencyDefault;
    }

    public String getCurrencyProductCode() {
        return CurrencyProductCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return ExchangeRateDisplay;
    }

    public BigDecimal getInterestRateMax() {
        return InterestRateMax;
    }

    public BigDecimal getInterestRateMin() {
        return InterestRateMin;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public Boolean getSellingRate() {
        return IsSellingRate;
    }

    public void setAccountCurrencySelected(String accountCurrencySelected) {
        AccountCurrencySelected = accountCurrencySelected;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        AmountDefaultCurrency = amountDefaultCurrency;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        CurrencyDefault = currencyDefault;
    }

    public void setCurrencyProductCode(String currencyProductCode) {
        CurrencyProductCode = currencyProductCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        ExchangeRateDisplay = exchangeRateDisplay;
    }

    public void setInterestRateMax(BigDecimal interestRateMax) {
        InterestRateMax = interestRateMax;
    }

    public void setInterestRateMin(BigDecimal interestRateMin) {
        InterestRateMin = interestRateMin;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSellingRate(Boolean sellingRate) {
        IsSellingRate = sellingRate;
    }

    /**
     * Copies every value from the input, including productName and referralCode, but never sets
     * productType. The input's getBranchID and getCustomerID feed BranchId and customerId, and a
     * null payload throws NullPointerException at the first getter.
     */
    public RequestSavingAccountOpening(SavingAccountOpeningInput payload) {
        this.Amount = payload.getAmount();
        this.Currency = payload.getCurrency();
        this.InterestRateMin = payload.getInterestRateMin();
        this.InterestRateMax = payload.getInterestRateMax();
        this.ProductCode = payload.getProductCode();
        this.AccountID = payload.getAccountID();
        this.BranchId = payload.getBranchID();
        this.customerId = payload.getCustomerID();
        this.AccountName = payload.getAccountName();
        this.Branch = payload.getBranch();
        this.AccountCurrencySelected = payload.getAccountCurrencySelected();
        this.CurrencyProductCode = payload.getCurrencyProductCode();
        this.IsSellingRate = payload.getSellingRate();
        this.CurrencyDefault = payload.getCurrencyDefault();
        this.AmountDefaultCurrency = payload.getAmountDefaultCurrency();
        this.ExchangeRate = payload.getExchangeRate();
        this.ExchangeRateDisplay = payload.getExchangeRateDisplay();
        this.productName = payload.getProductName();
        this.referralCode=payload.getReferralCode();
    }
}
