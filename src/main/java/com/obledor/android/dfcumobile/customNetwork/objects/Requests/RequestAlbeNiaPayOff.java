/*
 * Carries the fields of a loan pay-off request, which Gson serializes under the PascalCase keys in
 * the @SerializedName tags. RequestFavoritDraftObject adds the favourite-draft data. An instance
 * is built either from twelve explicit values or from an AlbeNiaPayOffInput, and only the input
 * path can attach a favourite draft. Amounts and account identifiers travel as strings without
 * parsing, so their format is whatever the caller supplies. Gson reads the fields directly, so the
 * accessors matter only to Java callers.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaPayOffInput;
import com.google.gson.annotations.SerializedName;

public class RequestAlbeNiaPayOff extends RequestFavoritDraftObject {

    /**
     * Holds the amount as text, and no parsing or range check happens here, so a value such as
     * "1,000.50" is sent exactly as given.
     */
    @SerializedName("LoanAmount")
    private String loanAmount;
    @SerializedName("LoanAmountCurrency")
    private String loanAmountCurrency;
    @SerializedName("AccountID")
    private String accountID;
    @SerializedName("LoanAccountID")
    private String loanAccountID;
    /**
     * Boxed Integer, so an unset method stays null and default Gson omits it, whereas an int would
     * always be sent, as 0 when unset.
     */
    @SerializedName("Method")
    private Integer method;
    @SerializedName("Reference")
    private String reference;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("CustomerIdentifier")
    private String customerIdentifier;
    @SerializedName("AmountType")
    private Integer amountType;
    @SerializedName("Description")
    private String description;
    @SerializedName("LoanAmountAvailable")
    private String loanAmountAvailable;
    @SerializedName("MethodDescription")
    private String methodDescription;

    /**
     * Assigns each of the twelve arguments to its field and does nothing else, so the favourite
     * draft keeps whatever default the parent class gives it.
     */
    public RequestAlbeNiaPayOff(String loanAmount, String loanAmountCurrency, String accountID, String loanAccountID, Integer method, String methodDescription, String reference, String mobileNumber, String customerIdentifier, Integer amountType, String description, String loanAmountAvailable) {
        this.loanAmount = loanAmount;
        this.loanAmountCurrency = loanAmountCurrency;
        this.accountID = accountID;
        this.loanAccountID = loanAccountID;
        this.method = method;
        this.methodDescription = methodDescription;
        this.reference = reference;
        this.mobileNumber = mobileNumber;
        this.customerIdentifier = customerIdentifier;
        this.amountType = amountType;
        this.description = description;
        this.loanAmountAvailable = loanAmountAvailable;
    }

    public String getAccountID() {
        return accountID;
    }

    public Integer getAmountType() {
        return amountType;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getLoanAccountID() {
        return loanAccountID;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public Integer getMethod() {
        return method;
    }

    public String getMethodDescription() {
        return methodDescription;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAmountType(Integer amountType) {
        this.amountType = amountType;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setLoanAccountID(String loanAccountID) {
        this.loanAccountID = loanAccountID;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public void setMethodDescription(String methodDescription) {
        this.methodDescription = methodDescription;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Copies the input's pay-off values field by field with no checks, so null or empty input
     * values pass straight into the request.
     */
    public RequestAlbeNiaPayOff(AlbeNiaPayOffInput input) {
        this.loanAmount = input.getLoanAmount();
        this.loanAmountCurrency = input.getLoanAmountCurrency();
        this.accountID = input.getAccountID();
        this.loanAccountID = input.getLoanAccountID();
        this.method = input.getMethod();
        this.reference = input.getReference();
        this.mobileNumber = input.getMobileNumber();
        this.customerIdentifier = input.getCustomerIdentifier();
        this.amountType = input.getAmountType();
        this.description = input.getDescription();
        this.loanAmountAvailable = input.getLoanAmountAvailable();
        // The draft goes to the parent setter only when present, so a null in the input never
        // replaces the parent's existing value.
        if(input.getFavouriteDraft() != null){
            setFavouriteDraft(input.getFavouriteDraft());
        }
    }
}
