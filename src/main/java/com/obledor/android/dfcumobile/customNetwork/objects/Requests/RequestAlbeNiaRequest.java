/*
 * Models a loan application body for Gson, with each field sent under its @SerializedName key and
 * RequestFavoritDraftObject contributing the favourite-draft data. The short constructor fills
 * eleven core fields. The one taking an AlbeNiaRequestInput also copies the currency, the terms
 * flag, the fee breakdown and the loan facts, and it can attach a favourite draft. Fee, interest
 * and amount values are strings passed through as given, and no total is computed here: TotalFees
 * is whatever the caller sets. The accessors serve Java callers, while Gson reads the fields
 * themselves.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaRequestInput;
import com.google.gson.annotations.SerializedName;

public class RequestAlbeNiaRequest extends RequestFavoritDraftObject {

    @SerializedName("LoanAmount")
    private String loanAmount;
    @SerializedName("LoanAmountCurrency")
    private String loanAmountCurrency;
    @SerializedName("AccountID")
    private String accountID;
    @SerializedName("AccountName")
    private String accountName;
    /**
     * Method holds the numeric code and MethodString travels beside it, but the class does not tie
     * one to the other, so setting one leaves the other unchanged.
     */
    @SerializedName("Method")
    private Integer method;
    @SerializedName("MethodString")
    private String methodString;
    /**
     * Boxed Integer, so a missing term can be null and is then omitted by default Gson rather than
     * sent as 0.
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
     * Primitive boolean, so unlike the nullable fields it is always present in the JSON and reads
     * false until set, whichever constructor ran.
     */
    @SerializedName("TermsConditions")
    private boolean termsConditions;
    /**
     * Fees, CRB, Insurance, Interest and TotalFees are separate strings, and nothing here checks
     * that TotalFees matches the others, so updating one fee leaves TotalFees as it was.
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
     * LoanFacts and its description are plain strings filled only by the input constructor or the
     * setters.
     */
    @SerializedName("LoanFacts")
    private String loanFacts;
    @SerializedName("LoanFactsDescription")
    private String loanFactsDescription;

    /**
     * Leaves loanAmountCurrency, the fee fields, the loan facts and the favourite draft unset.
     * With Gson's default settings those are omitted and TermsConditions goes out as false, so
     * callers needing them must use the setters.
     */
    public RequestAlbeNiaRequest(String loanAmount, String accountID, String accountName, Integer method, String methodString, Integer loanTerm, String productID, String reference, String mobileNumber, String customerIdentifier, String description) {
        this.loanAmount = loanAmount;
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
     * Copies all twenty request fields from the input in declaration order. Values are not
     * validated, so nulls pass through and default Gson drops them from the JSON.
     */
    public RequestAlbeNiaRequest(AlbeNiaRequestInput input) {
        this.loanAmount = input.getLoanAmount();
        this.loanAmountCurrency = input.getLoanAmountCurrency();
        this.accountID = input.getAccountID();
        this.accountName = input.getAccountName();
        this.method = input.getMethod();
        this.methodString = input.getMethodString();
        this.loanTerm = input.getLoanTerm();
        this.productID = input.getProductID();
        this.reference = input.getReference();
        this.mobileNumber = input.getMobileNumber();
        this.customerIdentifier = input.getCustomerIdentifier();
        this.description = input.getDescription();
        this.termsConditions = input.isTermsConditions();
        this.fees = input.getFees();
        this.crb = input.getCrb();
        this.insurance = input.getInsurance();
        this.interest = input.getInterest();
        this.totalFees = input.getTotalFees();
        this.loanFacts = input.getLoanFacts();
        this.loanFactsDescription = input.getLoanFactsDescription();
        // Attaches the draft only when the input has one, keeping the parent's value otherwise.
        if(input.getFavouriteDraft() != null){
            setFavouriteDraft(input.getFavouriteDraft());
        }

    }
}
