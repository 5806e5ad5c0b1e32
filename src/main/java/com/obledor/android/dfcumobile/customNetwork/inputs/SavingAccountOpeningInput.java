/*
 * Collects what a savings account opening request sends: product and interest range, account,
 * branch and customer identifiers, the amount with its currency conversion details, the agreement
 * flags and a referral code. Gson SerializedName annotations fix each JSON key, which for BranchID
 * and CustomerID differs in case from the field name. The full constructor fills every field in
 * one call, attaches the extended properties through the inherited setter and pins productType to
 * SBA. The rest of the class is plain accessors.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SavingAccountOpeningInput extends BaseTransactionInput {
    @SerializedName("AccountCurrencySelected")
    private String AccountCurrencySelected;
    @SerializedName("CurrencyProductCode")
    private String CurrencyProductCode;
    /**
     * A nullable Boolean, unlike the primitive flags below, so it can be left null. Its accessors
     * are named getSellingRate and setSellingRate.
     */
    @SerializedName("IsSellingRate")
    private Boolean IsSellingRate;
    @SerializedName("CurrencyDefault")
    private String CurrencyDefault;
    /**
     * Stored as passed. Nothing in this class computes AmountDefaultCurrency from Amount and
     * ExchangeRate, so callers must keep them consistent.
     */
    @SerializedName("AmountDefaultCurrency")
    private BigDecimal AmountDefaultCurrency;
    @SerializedName("ExchangeRate")
    private BigDecimal ExchangeRate;
    @SerializedName("ExchangeRateDisplay")
    private BigDecimal ExchangeRateDisplay;
    /**
     * productName and referralCode are public while the neighbouring fields are private, so code
     * may set them without the setters.
     */
    @SerializedName("ProductName")
    public String productName;


    @SerializedName("ReferralCode")
    public String referralCode;

    @SerializedName("ProductType")
    private String productType;

    /**
     * Amount is a String, not a BigDecimal like AmountDefaultCurrency, so whatever text the caller
     * passes is sent unparsed.
     */
    @SerializedName("Amount")
    public String Amount;
    @SerializedName("Currency")
    public String Currency;
    @SerializedName("InterestRateMin")
    public BigDecimal InterestRateMin;
    @SerializedName("InterestRateMax")
    public BigDecimal InterestRateMax;
    @SerializedName("ProductCode")
    public String ProductCode;
    @SerializedName("AccountID")
    public String AccountID;
    /**
     * The field is BranchID but the JSON key is BranchId. Renaming the field changes nothing on
     * the wire, while editing the annotation changes what is sent. CustomerID below follows the
     * same pattern.
     */
    @SerializedName("BranchId")
    public String BranchID;
    @SerializedName("CustomerId")
    public String CustomerID;
    @SerializedName("AccountName")
    public String AccountName;
    @SerializedName("Branch")
    public String Branch;
    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;
    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;
    /**
     * KeysFact and TermsConditions are primitive booleans, so they default to false and are
     * serialized as true or false, never null.
     */
    @SerializedName("KeysFact")
    public boolean KeysFact;
    @SerializedName("TermsConditions")
    public boolean TermsConditions;

    /**
     * Takes twenty-four positional parameters, many of them adjacent Strings or BigDecimals, so
     * swapped arguments compile without error; keep call sites in this exact order. The extended
     * properties go through the inherited setExtendedProperties, not a field of this class.
     */
    public SavingAccountOpeningInput(List<ExtendedPropertie> extendedProperties, String amount, String currency, BigDecimal interestRateMin, BigDecimal interestRateMax, String productCode, String AccountID, String BranchID, String customerID, String accountName, String branch, String customerAccountNumber, String customerAccountBranch, boolean keysFact, boolean termsConditions, String AccountCurrencySelected, String CurrencyProductCode, Boolean IsSellingRate, String CurrencyDefault, BigDecimal AmountDefaultCurrency, BigDecimal ExchangeRate, BigDecimal ExchangeRateDisplay, String productName, String referralCode) {
        setExtendedProperties(extendedProperties);
        this.Amount = amount;
        this.Currency = currency;
        this.InterestRateMin = interestRateMin;
        this.InterestRateMax = interestRateMax;
        this.ProductCode = productCode;
        // Parameters such as AccountID and BranchID share the field's exact name, so the this.
        // prefix is what makes these assignments reach the fields. Without it, each line would
        // assign the parameter to itself.
        this.AccountID = AccountID;
        this.BranchID = BranchID;
        this.CustomerID = customerID;
        this.AccountName = accountName;
        this.Branch = branch;
        this.CustomerAccountNumber = customerAccountNumber;
        this.CustomerAccountBranch = customerAccountBranch;
        this.KeysFact = keysFact;
        this.TermsConditions = termsConditions;

        // productType is not a parameter: every instance made by this constructor starts with SBA,
        // and only setProductType changes it.
        this.productType = "SBA";
        this.AccountCurrencySelected = AccountCurrencySelected;
        this.CurrencyProductCode = CurrencyProductCode;
        this.IsSellingRate = IsSellingRate;
        this.CurrencyDefault = CurrencyDefault;
        this.AmountDefaultCurrency = AmountDefaultCurrency;
        this.ExchangeRate = ExchangeRate;
        this.ExchangeRateDisplay = ExchangeRateDisplay;
        this.productName = productName;
        this.referralCode = referralCode;
    }

    public SavingAccountOpeningInput(List<ContactDetailValue> contactDetailValues) {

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

    public String getBranchID() {
        return BranchID;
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

    public String getCustomerAccountBranch() {
        return CustomerAccountBranch;
    }

    public String getCustomerAccountNumber() {
        return CustomerAccountNumber;
    }

    public String getCustomerID() {
        return CustomerID;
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

    /**
     * Returns the Boolean object, which may be null. Unboxing it into a boolean without a check
     * throws NullPointerException.
     */
    public Boolean getSellingRate() {
        return IsSellingRate;
    }

    public boolean isKeysFact() {
        return KeysFact;
    }

    public boolean isTermsConditions() {
        return TermsConditions;
    }

    /**
     * As in the constructor, the parameter has the field's name, so this. is required for the
     * assignment to land on the field. The same holds for the other setters with capitalized
     * parameters.
     */
    public void setAccountCurrencySelected(String AccountCurrencySelected) {
        this.AccountCurrencySelected = AccountCurrencySelected;
    }

    public void setAccountID(String accountID) {
        this.AccountID = accountID;
    }

    public void setAccountName(String accountName) {
        this.AccountName = accountName;
    }

    public void setAmount(String amount) {
        this.Amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal AmountDefaultCurrency) {
        this.AmountDefaultCurrency = AmountDefaultCurrency;
    }

    public void setBranch(String branch) {
        this.Branch = branch;
    }

    public void setBranchID(String branchID) {
        this.BranchID = branchID;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public void setCurrencyDefault(String CurrencyDefault) {
        this.CurrencyDefault = CurrencyDefault;
    }

    public void setCurrencyProductCode(String CurrencyProductCode) {
        this.CurrencyProductCode = CurrencyProductCode;
    }

    public void setCustomerAccountBranch(String customerAccountBranch) {
        this.CustomerAccountBranch = customerAccountBranch;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.CustomerAccountNumber = customerAccountNumber;
    }

    public void setCustomerID(String customerID) {
        this.CustomerID = customerID;
    }

    public void setExchangeRate(BigDecimal ExchangeRate) {
        this.ExchangeRate = ExchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal ExchangeRateDisplay) {
        this.ExchangeRateDisplay = ExchangeRateDisplay;
    }

    public void setInterestRateMax(BigDecimal interestRateMax) {
        this.InterestRateMax = interestRateMax;
    }

    public void setInterestRateMin(BigDecimal interestRateMin) {
        this.InterestRateMin = interestRateMin;
    }

    public void setKeysFact(boolean keysFact) {
        this.KeysFact = keysFact;
    }

    public void setProductCode(String productCode) {
        this.ProductCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Replaces the SBA value set by the full constructor.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSellingRate(Boolean IsSellingRate) {
        this.IsSellingRate = IsSellingRate;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.TermsConditions = termsConditions;
    }
}
