/*
 * Builds the body of the smart-plan account opening call from a BelteDorAccountOpeningInput. The
 * constructor hands the input's extended properties to RequestObject and copies each of the twenty
 * values across unchanged. Gson writes every field under the key in its SerializedName annotation,
 * so the keys, not the Java names, set the wire format. Amounts, period and start date stay text
 * in whatever form the input holds them; the two acceptances are booleans.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountOpeningInput;

/**
 * Opens a smart-plan account: the product chosen, the amount, period and start date, the accounts
 * it is funded from and credited to, and the customer's acceptances.
 */
public class RequestBelteDorAccountOpening extends RequestObject {

    /**
     * Account, AccountNumber and CustomerAccountNumber are three separate values from three
     * separate input getters; none is derived from another here.
     */
    @SerializedName("Account")
    private String account;

    @SerializedName("AccountName")
    private String accountName;

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Kept as text, so no rounding or scale is applied. It is sent separately from
     * InitialDepositAmount.
     */
    @SerializedName("Amount")
    private String amount;

    /**
     * Branch and BranchId are set independently, and nothing here keeps them matching, so change
     * both together.
     */
    @SerializedName("Branch")
    private String branch;

    @SerializedName("BranchId")
    private String branchId;

    /**
     * The Java name differs from the JSON key. The annotation sets the key, so the field, getter
     * and setter keep the spelling that BelteDorAccountOpeningInput uses without changing the
     * body.
     */
    @SerializedName("CreditAccountDeduction")
    private String creditAccountDedution;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;

    @SerializedName("CustomerId")
    private String customerId;

    @SerializedName("InitialDepositAmount")
    private String initialDepositAmount;

    /**
     * Period and PeriodDescription are sent side by side. Nothing here keeps them consistent, so
     * callers must set them together.
     */
    @SerializedName("Period")
    private String period;

    @SerializedName("PeriodDescription")
    private String periodDescription;

    /**
     * ProductCode, ProductComponentCode and ProductType are copied as given and are not checked
     * against each other.
     */
    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("ProductComponentCode")
    private String productComponentCode;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("ReferralCode")
    private String referralCode;

    /**
     * Sent as text in the format the input holds; no date parsing or validation happens here.
     */
    @SerializedName("StartDate")
    private String startDate;

    /**
     * Both acceptances are primitive booleans, so they are never null and the body always carries
     * true or false for each.
     */
    @SerializedName("KeysFact")
    private boolean keysFact;

    @SerializedName("TermsConditions")
    private boolean termsConditions;

    /**
     * The input must be non-null, since its getters are called directly. Its extended properties
     * reach RequestObject before any field is copied.
     */
    public RequestBelteDorAccountOpening(BelteDorAccountOpeningInput input) {
        super(input.getExtendedProperties());
        this.account = input.getAccount();
        this.accountName = input.getAccountName();
        this.accountNumber = input.getAccountNumber();
        this.amount = input.getAmount();
        this.branch = input.getBranch();
        this.branchId = input.getBranchId();
        this.creditAccountDedution = input.getCreditAccountDedution();
        this.currency = input.getCurrency();
        this.customerAccountNumber = input.getCustomerAccountNumber();
        this.customerId = input.getCustomerId();
        this.initialDepositAmount = input.getInitialDepositAmount();
        this.period = input.getPeriod();
        this.periodDescription = input.getPeriodDescription();
        this.productCode = input.getProductCode();
        this.productComponentCode = input.getProductComponentCode();
        this.productType = input.getProductType();
        this.referralCode = input.getReferralCode();
        this.startDate = input.getStartDate();
        // The input exposes these as isKeysFact and isTermsConditions, while this class names its
        // getters getKeysFact and getTermsConditions, so code reading the request must use the get
        // names.
        this.keysFact = input.isKeysFact();
        this.termsConditions = input.isTermsConditions();
    }

    /**
     * The setters change fields after construction; a change reaches the body only if it is made
     * before the object is serialized.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getCreditAccountDedution() {
        return creditAccountDedution;
    }

    public void setCreditAccountDedution(String creditAccountDedution) {
        this.creditAccountDedution = creditAccountDedution;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInitialDepositAmount() {
        return initialDepositAmount;
    }

    public void setInitialDepositAmount(String initialDepositAmount) {
        this.initialDepositAmount = initialDepositAmount;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodDescription() {
        return periodDescription;
    }

    public void setPeriodDescription(String periodDescription) {
        this.periodDescription = periodDescription;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductComponentCode() {
        return productComponentCode;
    }

    public void setProductComponentCode(String productComponentCode) {
        this.productComponentCode = productComponentCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Named get rather than is. Gson reads the field, not this method, so the name does not change
     * the body.
     */
    public boolean getKeysFact() {
        return keysFact;
    }

    public void setKeysFact(boolean keysFact) {
        this.keysFact = keysFact;
    }

    public boolean getTermsConditions() {
        return termsConditions;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.termsConditions = termsConditions;
    }
}
