/*
 * Holds a cardless request: the account to debit, the beneficiary's phone number and name, a
 * description, an amount and a currency. Gson serializes these under the annotated keys. The
 * values are copied unchanged from the constructor arguments or the setters.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardlessInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * The JSON key BeneficiaryPhoneNumber differs from the field name. Renaming the field does not
     * change the payload as long as this annotation stays.
     */
    @SerializedName("BeneficiaryPhoneNumber")
    private String beneficiaryMobileNumber;
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @SerializedName("Description")
    private String description;
    /**
     * The amount is kept as a String and sent exactly as the caller formatted it, with no parsing
     * into a number.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;


    /**
     * Calls the no-arg super constructor, then copies the six arguments in the order they are
     * declared.
     */
    public CardlessInput(String accountNumber, String beneficiaryMobileNumber, String beneficiaryName, String description, String amount, String currency) {
        super();
        this.accountNumber = accountNumber;
        this.beneficiaryMobileNumber = beneficiaryMobileNumber;
        this.beneficiaryName = beneficiaryName;
        this.description = description;
        this.amount = amount;
        this.currency = currency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBeneficiaryMobileNumber() {
        return beneficiaryMobileNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeneficiaryMobileNumber(String beneficiaryMobileNumber) {
        this.beneficiaryMobileNumber = beneficiaryMobileNumber;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CardlessInput(List<ContactDetailValue> contactDetails, String accountNumber, String beneficiaryMobileNumber, String beneficiaryName, String description){
        super();
    }

    public CardlessInput(List<ContactDetailValue> contactDetails) {
    }
}
