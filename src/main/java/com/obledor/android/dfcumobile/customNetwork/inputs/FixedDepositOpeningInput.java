/*
 * Holds the request to open a fixed deposit. It is built once through a single constructor and
 * then read through getters. Gson's @SerializedName annotations set each field's JSON key, so
 * renaming a Java field leaves the wire format alone, but editing an annotation string changes it.
 * The constructor copies most arguments straight across and sets a few fields itself: the customer
 * account number repeats the debit account, the product type is a fixed literal, and Days takes
 * the last int argument. The negotiated-rate values and the PRC value have getters but no setters,
 * so only the constructor sets them.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends BaseTransactionInput, so the extended properties given to the constructor are stored
 * through the inherited setter rather than in a field here.
 */
public class FixedDepositOpeningInput extends BaseTransactionInput {

    /**
     * The amount is sent as text, not as a number, so whatever formatting the caller puts in the
     * string reaches the JSON unchanged.
     */
    @SerializedName("DepositAmount")
    public String depositAmount;

    /**
     * Text month count, kept apart from the int days field at the end; the constructor sets each
     * from a different argument.
     */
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

    @SerializedName("PaymentPlanDescription")
    public String paymentPlanDescription;

    @SerializedName("PaymentPlan")
    public String paymentPlan;

    @SerializedName("CreditAccount")
    public String creditAccount;

    @SerializedName("CreditAccountCurrency")
    public String creditAccountCurrency;

    /**
     * Primitive flags, so they are always written to the JSON, as false when the caller passes
     * false.
     */
    @SerializedName("TermsConditions")
    public boolean termsConditions;

    /**
     * The JSON key is KeysFact, while the Java field, getter and setter all use keyFacts.
     */
    @SerializedName("KeysFact")
    public boolean keyFacts;

    @SerializedName("Branch")
    public String branch;

    @SerializedName("BranchId")
    public String branchId;

    @SerializedName("CustomerId")
    public String customerId;

    /**
     * Serialized under the key Number, and separate from customerAccountNumber, which the
     * constructor fills from the debit account instead.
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
     * Private, like the fields below it; Gson still serializes private fields, so these reach the
     * JSON even though several have no setter.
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
     * Unlike the string-typed interest bounds, this is a BigDecimal; under Gson's default settings
     * a null value leaves the key out of the JSON.
     */
    @SerializedName("NegotiatedRate")
    private BigDecimal negotiatedRate;

    @SerializedName("ReferenceNegotiatedNumber")
    private String referenceNegotiatedNumber;

    /**
     * A primitive int, so it is written as 0 rather than left out when the caller passes 0.
     */
    @SerializedName("Days")
    public int days;

    /**
     * Arguments up to maximumCreditInterest follow field order. After that come referenceCode,
     * paramPRC, then the negotiated reference number, rate and flag, which is the reverse of their
     * field order. Three String arguments sit next to each other there, so swapping them at a call
     * site still compiles. Nothing is checked, so nulls pass straight through.
     */
    public FixedDepositOpeningInput(List<ExtendedPropertie> extendedProperties, String depositAmount, String months, String debitAccount, String accountName, String currency,
                                    String currencyCode, String productCode, String paymentPlanDescription, String paymentPlan, String creditAccount,
                                    String creditAccountCurrency, boolean termsConditions, boolean keyFacts, String branch, String branchId,
                                    String customerId, String accountNumber, String minimumCreditInterest, String maximumCreditInterest,
                                    String referenceCode,String paramPRC, String paramReferenceNegotiatedNumber,
                                    BigDecimal paramNegotiatedRate, boolean paramHasNegotiatedRate, int  paramMonts) {
        // Hands the extended properties to the base class; none of the assignments below read
        // them.
        this.setExtendedProperties(extendedProperties);
        this.depositAmount = depositAmount;
        this.months = months;
        this.debitAccount = debitAccount;
        this.accountName = accountName;
        this.currency = currency;
        this.currencyCode = currencyCode;
        this.productCode = productCode;
        this.paymentPlanDescription = paymentPlanDescription;
        this.paymentPlan = paymentPlan;
        this.creditAccount = creditAccount;
        this.creditAccountCurrency = creditAccountCurrency;
        this.termsConditions = termsConditions;
        this.keyFacts = keyFacts;
        this.branch = branch;
        this.branchId = branchId;
        this.customerId = customerId;
        this.accountNumber = accountNumber;
        this.minimumCreditInterest = minimumCreditInterest;
        this.maximumCreditInterest = maximumCreditInterest;
        // There is no separate argument for this field: it takes the debitAccount passed in, and a
        // later setDebitAccount call does not update it.
        this.customerAccountNumber = debitAccount;
        // A fixed literal with no constructor argument; a caller that needs another value must
        // call setProductType after construction.
        this.productType = "TDA";
        // The referenceCode argument is stored under the ReferralCode JSON key.
        this.referralCode = referenceCode;
        this.paramPRC = paramPRC;
        // These three fields are filled from the constructor's last arguments in reverse order, so
        // the flag comes from the second-to-last parameter.
        this.hasNegotiatedRate = paramHasNegotiatedRate;
        this.negotiatedRate = paramNegotiatedRate;
        this.referenceNegotiatedNumber = paramReferenceNegotiatedNumber;
        // Days comes from the int parameter paramMonts and does not depend on the months string;
        // for example, months "6" with paramMonts 180 serializes as Months "6" and Days 180.
        this.days =  paramMonts;

    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPaymentPlan() {
        return paymentPlan;
    }

    public void setPaymentPlan(String paymentPlan) {
        this.paymentPlan = paymentPlan;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getCreditAccountCurrency() {
        return creditAccountCurrency;
    }

    public void setCreditAccountCurrency(String creditAccountCurrency) {
        this.creditAccountCurrency = creditAccountCurrency;
    }

    public boolean isTermsConditions() {
        return termsConditions;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.termsConditions = termsConditions;
    }

    public boolean isKeyFacts() {
        return keyFacts;
    }

    public void setKeyFacts(boolean keyFacts) {
        this.keyFacts = keyFacts;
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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMinimumCreditInterest() {
        return minimumCreditInterest;
    }

    public void setMinimumCreditInterest(String minimumCreditInterest) {
        this.minimumCreditInterest = minimumCreditInterest;
    }

    public String getMaximumCreditInterest() {
        return maximumCreditInterest;
    }

    public void setMaximumCreditInterest(String maximumCreditInterest) {
        this.maximumCreditInterest = maximumCreditInterest;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public String getPaymentPlanDescription() {
        return paymentPlanDescription;
    }

    public void setPaymentPlanDescription(String paymentPlanDescription) {
        this.paymentPlanDescription = paymentPlanDescription;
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

    /**
     * Neither this getter nor the three below has a matching setter, so these values keep what the
     * constructor stored.
     */
    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    public String getParamPRC() {
        return paramPRC;
    }

    public int getDays() {
        return days;
    }
}
