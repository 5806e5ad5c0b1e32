/*
 * Holds the request to cancel an account opening, which Gson writes under the PascalCase keys in
 * the annotations. The constructor stores the extended properties through the inherited setter and
 * copies the account, amount, currency and account-number values. It also fixes Type and
 * TypeDescription to the fixed-deposit values, while the getters and setters give plain access to
 * every field.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.dfcumobile.objects.savingccounts.AccountsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelAccountOpeningInput extends BaseTransactionInput {
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountsUser")
    private List<AccountsItem> accountsUser;
    /**
     * This field is private, but the capitalised fields below it are public, so callers can also
     * assign them directly without going through the setters.
     */
    @SerializedName("Account")
    private String Account;
    @SerializedName("Amount")
    public String Amount;
    @SerializedName("Currency")
    public String Currency;
    @SerializedName("Type")
    public String Type;
    @SerializedName("TypeDescription")
    public String TypeDescription;
    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;

    /**
     * The parameter order (Account, Amount, Currency, CustomerAccountNumber, accountNumber,
     * accountsUser) differs from the order the fields are declared in, so positional callers must
     * follow this signature. The amount stays a String and is passed on unparsed.
     */
    public CancelAccountOpeningInput(List<ExtendedPropertie> extendedPropertiesList, String Account, String Amount, String Currency,
                                     String CustomerAccountNumber, String accountNumber, List<AccountsItem> accountsUser) {
        super();
        this.setExtendedProperties(extendedPropertiesList);
        this.Account = Account;
        this.Amount = Amount;
        this.Currency = Currency;
        this.Type = "TDA"; //should always be `TDA` for fixed deposits
        this.TypeDescription = "Fixed Deposit"; // should always be `Fixed Deposit` for fixed deposits
        this.CustomerAccountNumber = CustomerAccountNumber;
        this.accountNumber = accountNumber;
        // The caller's list is stored by reference, so items added to it after construction also
        // appear in the serialized AccountsUser.
        this.accountsUser = accountsUser;
    }

    public String getAccount() {
        return Account;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public List<AccountsItem> getAccountsUser() {
        return accountsUser;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getCustomerAccountNumber() {
        return CustomerAccountNumber;
    }

    public String getType() {
        return Type;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountsUser(List<AccountsItem> accountsUser) {
        this.accountsUser = accountsUser;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    public void setCustomerAccountNumber(String CustomerAccountNumber) {
        this.CustomerAccountNumber = CustomerAccountNumber;
    }

    /**
     * setType and setTypeDescription, and the public fields themselves, can replace the fixed
     * values the constructor assigns.
     */
    public void setType(String Type) {
        this.Type = Type;
    }

    public void setTypeDescription(String TypeDescription) {
        this.TypeDescription = TypeDescription;
    }

}
