/*
 * Holds the values for a transaction input that extends CustomDfcuBaseTransactionInput, each bound
 * to a fixed JSON key for Gson. The twelve-argument constructor fills every field in one step, and
 * the getters and setters then read or replace single values with no validation or cross-checks.
 * Amounts stay strings, so text such as "250000.00" is passed through exactly as the caller gave
 * it. A second constructor that takes a contact-detail list leaves these fields unset.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbeNiaPayOffInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("LoanAmount")
    private String loanAmount;
    @SerializedName("LoanAmountCurrency")
    private String loanAmountCurrency;
    @SerializedName("AccountID")
    private String accountID;
    @SerializedName("LoanAccountID")
    private String loanAccountID;
    /**
     * Method, and AmountType further down, are boxed Integer values, so they can be null. Under
     * Gson's default settings a null field is left out of the JSON entirely, while 0 would be sent
     * as 0.
     */
    @SerializedName("Method")
    private Integer method;
    /**
     * MethodDescription is a separate string set independently of Method, so nothing in this class
     * keeps the two consistent.
     */
    @SerializedName("MethodDescription")
    private String methodDescription;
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
    /**
     * LoanAmountAvailable is a string like LoanAmount; nothing in this class parses it or compares
     * it with the requested amount.
     */
    @SerializedName("LoanAmountAvailable")
    private String loanAmountAvailable;

    /**
     * Arguments are assigned in declaration order. Several String parameters sit side by side, so
     * swapped arguments still compile: passing reference where methodDescription belongs would
     * send the reference under the MethodDescription key.
     */
    public AlbeNiaPayOffInput(String loanAmount, String loanAmountCurrency, String accountID, String loanAccountID, Integer method, String methodDescription, String reference, String mobileNumber, String customerIdentifier, Integer amountType, String description, String loanAmountAvailable) {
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

    public String getDescription() {
        return description;
    }

    public String getLoanAccountID() {
        return loanAccountID;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getLoanAmountAvailable() {
        return loanAmountAvailable;
    }

    public String getLoanAmountCurrency() {
        return loanAmountCurrency;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLoanAccountID(String loanAccountID) {
        this.loanAccountID = loanAccountID;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanAmountAvailable(String loanAmountAvailable) {
        this.loanAmountAvailable = loanAmountAvailable;
    }

    public void setLoanAmountCurrency(String loanAmountCurrency) {
        this.loanAmountCurrency = loanAmountCurrency;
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
     * Only the implicit superclass constructor runs and none of the fields declared here is set
     * from the list, so every field stays null until a setter fills it.
     */
    public AlbeNiaPayOffInput(List<ContactDetailValue> list) {
    }

}
