/*
 * Holds the data for cancelling an account opening: account, amount, currency, type, numbers, type
 * description and a list of user accounts. Gson serializes it under capitalised keys, and it
 * implements Serializable, not RequestObject, so it carries no extended properties. One
 * constructor takes five values; the other copies all eight from a CancelAccountOpeningInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.CancelAccountOpeningInput;
import com.obledor.android.dfcumobile.objects.savingccounts.AccountsItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class RequestCancelAccountOpening implements Serializable {

    /**
     * Several fields are public as well as having accessors, so callers can bypass the setters.
     * Amount is a String, so no numeric parsing or rounding happens here.
     */
    @SerializedName("Account")
    public String account;
    @SerializedName("Amount")
    public String amount;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("Type")
    public String type;
    @SerializedName("CustomerAccountNumber")
    public String customerAccountNumber;
    /**
     * customerAccountNumber and accountNumber are separate fields serialized under different keys,
     * and nothing here keeps them in step.
     */
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("TypeDescription")
    public String typeDescription;
    /**
     * The list reference is stored and returned as is, so changes the caller makes to that list
     * appear in the serialized request.
     */
    @SerializedName("AccountsUser")
    private List<AccountsItem> accountsUser;


    /**
     * customerAccountNumber, typeDescription and accountsUser are not set here and stay null
     * unless their setters are called.
     */
    public RequestCancelAccountOpening(String account, String amount, String currency, String type, String accountNumber) {
        this.account = account;
        this.amount = amount;
        this.currency = currency;
        this.type = type;
        this.accountNumber = accountNumber;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public List<AccountsItem> getAccountsUser() {
        return accountsUser;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public String getType() {
        return type;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountsUser(List<AccountsItem> accountsUser) {
        this.accountsUser = accountsUser;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    /**
     * Fills every field, including the list of user accounts, taken by reference from the input.
     */
    public RequestCancelAccountOpening(CancelAccountOpeningInput input) {
        this.account = input.getAccount();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.type = input.getType();
        this.customerAccountNumber = input.getCustomerAccountNumber();
        this.accountNumber = input.getAccountNumber();
        this.typeDescription = input.getTypeDescription();
        this.accountsUser = input.getAccountsUser();
    }
}
