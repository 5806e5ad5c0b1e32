/*
 * Holds the values for a transaction input that extends CustomDfcuBaseTransactionInput: twenty
 * fields, each bound by @SerializedName to a fixed JSON key. They cover the amount and currency,
 * the account, a method code with its string, the term, product, reference and contact fields, a
 * terms-accepted flag and a set of fee and fact strings. The twenty-argument constructor fills
 * every field at once, and the getters and setters then read or replace single values with no
 * validation. A list-taking constructor leaves all of these fields at their Java defaults.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbeNiaRequestInput extends CustomDfcuBaseTransactionInput {

    /**
     * The annotation strings, not the Java names, decide the JSON keys, so renaming crb to
     * anything else still sends CRB. Changing an annotation value changes the payload the other
     * side receives.
     */
    @SerializedName("LoanAmount")
    private String loanAmount;
    @SerializedName("LoanAmountCurrency")
    private String loanAmountCurrency;
    @SerializedName("AccountID")
    private String accountID;
    @SerializedName("AccountName")
    private String accountName;
    /**
     * Method is a boxed Integer and MethodString a separate string. They are set independently, so
     * updating one with setMethod leaves MethodString exactly as it was.
     */
    @SerializedName("Method")
    private Integer method;
    @SerializedName("MethodString")
    private String methodString;
    /**
     * LoanTerm is a nullable Integer. Left null, it is omitted under Gson's default settings,
     * whereas 0 is written as 0, so the two cases reach the other side differently.
     */
    @SerializedName("LoanTerm")
    private Integer loanTerm;
    @SerializedName("ProductID")
    private String productID;
    @SerializedName("Reference")
    private String reference;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("CustomerIdentifier")
    private String customerIdentifier;
    @SerializedName("Description")
    private String description;
    /**
     * termsConditions is a primitive boolean, so it can never be null and is always serialized. It
     * is false unless true is passed to the constructor or to setTermsConditions.
     */
    @SerializedName("TermsConditions")
    private boolean termsConditions;
    /**
     * Fees, CRB, Insurance, Interest and TotalFees are independent strings. Nothing here computes
     * TotalFees from the others, so calling setFees alone leaves TotalFees unchanged.
     */
    @SerializedName("Fees")
    private String fees;
    @SerializedName("CRB")
    private String crb;
    @SerializedName("Insurance")
    private String insurance;
    @SerializedName("Interest")
    private String interest;
    @SerializedName("TotalFees")
    private String totalFees;
    /**
     * LoanFacts and LoanFactsDescription are two unrelated strings as far as this class goes;
     * neither is derived from the other.
     */
    @SerializedName("LoanFacts")
    private String loanFacts;
    @SerializedName("LoanFactsDescription")
    private String loanFactsDescription;

    /**
     * All twenty parameters are positional and assigned in declaration order. The boolean
     * termsConditions sits between description and fees, so a caller that shifts the String
     * arguments by one still compiles but sends values under the wrong keys.
     */
    public AlbeNiaRequestInput(String loanAmount, String loanAmountCurrency, String accountID, String accountName, Integer method, String methodString, Integer loanTerm, String productID, String reference, String mobileNumber, String customerIdentifier, String description, boolean termsConditions, String fees, String crb, String insurance, String interest, String totalFees, String loanFacts, String loanFactsDescription) {
        this.loanAmount = loanAmount;
        this.loanAmountCurrency = loanAmountCurrency;
        this.accountID = accountID;
        this.accountName = accountName;
        this.method = method;
        this.methodString = methodString;
        this.loanTerm = loanTerm;
        this.productID = productID;
        this.reference = reference;
        this.mobileNumber = mobileNumber;
        this.customerIdentifier = customerIdentifier;
        this.description = description;
        this.termsConditions = termsConditions;
        this.fees = fees;
        this.crb = crb;
        this.insurance = insurance;
        this.interest = interest;
        this.totalFees = totalFees;
        this.loanFacts = loanFacts;
        this.loanFactsDescription = loanFactsDescription;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCrb() {
        return crb;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getDescription() {
        return description;
    }

    public String getFees() {
        return fees;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getInterest() {
        return interest;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getLoanAmountCurrency() {
        return loanAmountCurrency;
    }

    public String getLoanFacts() {
        return loanFacts;
    }

    public String getLoanFactsDescription() {
        return loanFactsDescription;
    }

    public Integer getLoanTerm() {
        return loanTerm;
    }

    public Integer getMethod() {
        return method;
    }

    public String getMethodString() {
        return methodString;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProductID() {
        return productID;
    }

    public String getReference() {
        return reference;
    }

    public String getTotalFees() {
        return totalFees;
    }

    /**
     * Uses the is-prefix accessor form because the field is a primitive boolean. Gson reads the
     * field itself by reflection, so this getter's name does not affect the JSON key.
     */
    public boolean isTermsConditions() {
        return termsConditions;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCrb(String crb) {
        this.crb = crb;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanAmountCurrency(String loanAmountCurrency) {
        this.loanAmountCurrency = loanAmountCurrency;
    }

    public void setLoanFacts(String loanFacts) {
        this.loanFacts = loanFacts;
    }

    public void setLoanFactsDescription(String loanFactsDescription) {
        this.loanFactsDescription = loanFactsDescription;
    }

    public void setLoanTerm(Integer loanTerm) {
        this.loanTerm = loanTerm;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public void setMethodString(String methodString) {
        this.methodString = methodString;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.termsConditions = termsConditions;
    }

    public void setTotalFees(String totalFees) {
        this.totalFees = totalFees;
    }

    /**
     * Only the implicit superclass constructor runs. Every object field stays null and
     * termsConditions stays false until setters fill them.
     */
    public AlbeNiaRequestInput(List<ContactDetailValue> list) {
    }
}
