/*
 * Holds the values sent when opening a fixed deposit account, and maps each Java field to the JSON
 * key the server expects through Gson's SerializedName. A caller can pass seven core values to the
 * short constructor, or hand over a FixedDepositOpeningInput whose getters fill nearly every field
 * in one pass. Both paths set productType to "TDA". The short path leaves every other field at
 * null, false or zero. The paramPRC and negotiated-rate fields have no accessors, so only the
 * input constructor fills them.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositOpeningInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class RequestFixedAccountOpening implements Serializable {

    /**
     * Amount, month count and most identifiers are carried as strings, so nothing here parses or
     * range-checks them, and whatever text the caller supplies is sent as is.
     */
    @SerializedName("DepositAmount")
    public String depositAmount;
    @SerializedName("Months")
    public String months;
    @SerializedName("DebitAccount")
    public String debitAccount;
    @SerializedName("AccountName")
    public String accountName;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("CurrencyCode")
    public String currencyCode;
    @SerializedName("ProductCode")
    public String productCode;

    @SerializedName("PaymentPlan")
    public String paymentPlan;
    @SerializedName("CreditAccount")
    public String creditAccount;
    @SerializedName("CreditAccountCurrency")
    public String creditAccountCurrency;
    /**
     * The two agreement flags are primitives, so they default to false. When unset they are
     * written as false rather than left out.
     */
    @SerializedName("TermsConditions")
    public boolean termsConditions;
    @SerializedName("KeyFacts")
    public boolean keyFacts;
    @SerializedName("Branch")
    public String branch;
    @SerializedName("BranchId")
    public String branchId;

    @SerializedName("CustomerId")
    public String customerId;
    /**
     * The Java name differs from the wire key: accountNumber is sent as "Number", while
     * customerAccountNumber below is sent as "CustomerAccountNumber".
     */
    @SerializedName("Number")
    public String accountNumber;
    @SerializedName("MinimumCreditInterest")
    public String minimumCreditInterest;
    @SerializedName("MaximumCreditInterest")
    public String maximumCreditInterest;
    @SerializedName("CustomerAccountNumber")
    public String customerAccountNumber;

    /**
     * Gson serializes these private fields even without getters. Only productType and referralCode
     * have a getter and a setter, so paramPRC, hasNegotiatedRate, negotiatedRate and
     * referenceNegotiatedNumber are set only by the input constructor.
     */
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("ReferralCode")
    private String referralCode;
    @SerializedName("ParamPRC")
    private String paramPRC;
    @SerializedName("HasNegotiatedRate")
    private boolean hasNegotiatedRate;
    /**
     * Unlike the string interest bounds above, the negotiated rate is a BigDecimal, so Gson writes
     * it as a JSON number rather than as text.
     */
    @SerializedName("NegotiatedRate")
    private BigDecimal negotiatedRate;
    @SerializedName("ReferenceNegotiatedNumber")
    private String referenceNegotiatedNumber;

    /**
     * Days is a primitive int with no accessor. The short constructor leaves it at 0, and that 0
     * is sent rather than left out.
     */
    @SerializedName("Days")
    public int days;


    /**
     * Sets only seven caller values plus the fixed product type. Debit account, payment plan,
     * agreement flags, referral and negotiated-rate data stay unset unless setters fill them
     * later.
     */
    public RequestFixedAccountOpening(String currency, String currencyCode, String branchId, String accountName, String depositAmount, String months, String productCode) {
        this.currency = currency;
        this.currencyCode = currencyCode;
        this.branchId = branchId;
        this.accountName = accountName;
        this.depositAmount = depositAmount;
        this.months = months;
        this.productCode = productCode;
        // The product type is hardcoded to "TDA" here and in the input constructor; only
        // setProductType can change it afterwards.
        this.productType = "TDA";
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public String getCreditAccountCurrency() {
        return creditAccountCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getMaximumCreditInterest() {
        return maximumCreditInterest;
    }

    public String getMinimumCreditInterest() {
        return minimumCreditInterest;
    }

    public String getMonths() {
        return months;
    }

    public String getPaymentPlan() {
        return paymentPlan;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public boolean isKeyFacts() {
        return keyFacts;
    }

    public boolean isTermsConditions() {
        return termsConditions;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public void setCreditAccountCurrency(String creditAccountCurrency) {
        this.creditAccountCurrency = creditAccountCurrency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setKeyFacts(boolean keyFacts) {
        this.keyFacts = keyFacts;
    }

    public void setMaximumCreditInterest(String maximumCreditInterest) {
        this.maximumCreditInterest = maximumCreditInterest;
    }

    public void setMinimumCreditInterest(String minimumCreditInterest) {
        this.minimumCreditInterest = minimumCreditInterest;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setPaymentPlan(String paymentPlan) {
        this.paymentPlan = paymentPlan;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.termsConditions = termsConditions;
    }

    /**
     * Copies every request field from the form input. The input must not be null, because its
     * getters are called at once and a null input throws NullPointerException.
     */
    public RequestFixedAccountOpening(FixedDepositOpeningInput input) {
        this.depositAmount = input.getDepositAmount();
        this.months = input.getMonths();
        this.debitAccount = input.getDebitAccount();
        this.accountName = input.getAccountName();
        this.currency = input.getCurrency();
        this.currencyCode = input.getCurrencyCode();
        this.productCode = input.getProductCode();
        // The payment plan field receives the plan's description text from the input, not a
        // separate code.
        this.paymentPlan = input.getPaymentPlanDescription();
        this.creditAccount = input.getCreditAccount();
        this.creditAccountCurrency = input.getCreditAccountCurrency();
        this.termsConditions = input.isTermsConditions();
        this.keyFacts = input.isKeyFacts();
        this.branch = input.getBranch();
        this.branchId = input.getBranchId();
        this.customerId = input.getCustomerId();
        this.accountNumber = input.getAccountNumber();
        this.minimumCreditInterest = input.getMinimumCreditInterest();
        this.maximumCreditInterest = input.getMaximumCreditInterest();
        // customerAccountNumber is filled from the debit account rather than from a getter of its
        // own. In every request built this way, "DebitAccount" and "CustomerAccountNumber"
        // therefore carry the same value.
        this.customerAccountNumber = input.getDebitAccount();

        this.productType = "TDA";
        this.referralCode = input.getReferralCode();
        this.paramPRC = input.getParamPRC();
        this.hasNegotiatedRate = input.isHasNegotiatedRate();
        this.negotiatedRate = input.getNegotiatedRate();
        this.referenceNegotiatedNumber = input.getReferenceNegotiatedNumber();

        this.days = input.getDays();
    }
}
