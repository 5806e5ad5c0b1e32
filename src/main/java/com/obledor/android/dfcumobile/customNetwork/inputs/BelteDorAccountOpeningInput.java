/*
 * Carries every value an account-opening request needs, from product and period to branch,
 * customer and consent flags, in one input built on BaseTransactionInput. Each field has a Gson
 * @SerializedName, so the JSON keys come from those annotations and renaming a Java field does not
 * change them. The constructor fills every field from its arguments except productType, which it
 * fixes to "TUA". Getters and setters then read or change any field, including productType.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.google.gson.annotations.SerializedName;

public class BelteDorAccountOpeningInput extends BaseTransactionInput {

    /**
     * Amounts, period, dates and ids are all kept as Strings, so nothing is parsed or checked as a
     * number here, and their format is up to whoever builds this object.
     */
    @SerializedName("Account")
    private String account;
    @SerializedName("ProductComponentCode")
    private String productComponentCode;
    @SerializedName("ProductCode")
    private String productCode;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Period")
    private String period;
    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("BranchId")
    private String branchId;
    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;
    @SerializedName("StartDate")
    private String startDate;
    /**
     * termsConditions and keysFact are primitive booleans, so they default to false and, unlike
     * the String fields, are never null.
     */
    @SerializedName("TermsConditions")
    private boolean termsConditions;
    @SerializedName("Branch")
    private String branch;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("PeriodDescription")
    private String periodDescription;
    @SerializedName("InitialDepositAmount")
    private String initialDepositAmount;
    /**
     * Gson uses this exact key, so changing its spelling changes the JSON key produced even though
     * the field name stays the same.
     */
    @SerializedName("CreditAccountDedution")
    private String creditAccountDedution;
    @SerializedName("KeysFact")
    private boolean keysFact;
    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Has no constructor parameter: the constructor always sets it to "TUA", and setProductType is
     * the way to change it afterwards.
     */
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("ReferralCode")
    private String referralCode;

    /**
     * Takes 19 arguments by position. All are Strings except termsConditions (10th) and keysFact
     * (16th), so swapping two neighbouring String arguments compiles without complaint and
     * silently puts values under the wrong keys.
     */
    public BelteDorAccountOpeningInput(String account, String productComponentCode, String productCode, String amount, String period, String customerId, String branchId,
                                        String customerAccountNumber, String startDate, boolean termsConditions, String branch, String currency, String periodDescription,
                                        String initialDepositAmount, String creditAccountDedution, boolean keysFact, String accountName,
                                        String accountNumber, String referralCode) {
        this.account = account;
        this.productComponentCode = productComponentCode;
        this.productCode = productCode;
        this.amount = amount;
        this.period = period;
        this.customerId = customerId;
        this.branchId = branchId;
        this.customerAccountNumber = customerAccountNumber;
        this.startDate = startDate;
        this.termsConditions = termsConditions;
        this.branch = branch;
        this.currency = currency;
        this.periodDescription = periodDescription;
        this.initialDepositAmount = initialDepositAmount;
        this.creditAccountDedution = creditAccountDedution;
        this.keysFact = keysFact;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        // Set here rather than from an argument, so every object built by this constructor starts
        // with productType "TUA", whatever the caller passes.
        this.productType = "TUA";
        this.referralCode = referralCode;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCreditAccountDedution() {
        return creditAccountDedution;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getInitialDepositAmount() {
        return initialDepositAmount;
    }

    public String getPeriod() {
        return period;
    }

    public String getPeriodDescription() {
        return periodDescription;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductComponentCode() {
        return productComponentCode;
    }

    /**
     * For an object built by the constructor, returns "TUA" until setProductType is called.
     */
    public String getProductType() {
        return productType;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isKeysFact() {
        return keysFact;
    }

    public boolean isTermsConditions() {
        return termsConditions;
    }

    /**
     * Setters do no checks, so a null String simply replaces the stored value.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCreditAccountDedution(String creditAccountDedution) {
        this.creditAccountDedution = creditAccountDedution;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setInitialDepositAmount(String initialDepositAmount) {
        this.initialDepositAmount = initialDepositAmount;
    }

    public void setKeysFact(boolean keysFact) {
        this.keysFact = keysFact;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodDescription(String periodDescription) {
        this.periodDescription = periodDescription;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductComponentCode(String productComponentCode) {
        this.productComponentCode = productComponentCode;
    }

    /**
     * Overrides the fixed "TUA" that the constructor sets; passing null leaves productType null.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.termsConditions = termsConditions;
    }
}
