/*
 * Builds a cardless withdrawal request holding the source account, amount, currency, description
 * and the beneficiary's name and phone number, serialized under capitalised keys. Fields are
 * public and have no accessors.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.CardlessInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCardless extends RequestObject {

    @SerializedName("Account")
    public String account;
    @SerializedName("AccountNumber")
    public String accountNumber;
    @SerializedName("Amount")
    public String amount;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("Description")
    public String description;
    @SerializedName("BeneficiaryName")
    public String beneficiaryName;
    @SerializedName("BeneficiaryPhoneNumber")
    public String beneficiaryPhoneNumber;

    /**
     * Forwards the extended properties to the parent and copies each argument to its field.
     */
    public RequestCardless(List<ExtendedPropertie> extendedProperties, String account, String accountNumber,
                           String amount, String currency, String description, String beneficiaryName, String beneficiaryPhoneNumber) {
        super(extendedProperties);
        this.account = account;
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
    }

    /**
     * This constructor implicitly calls the parent's no-argument constructor. Both account and
     * accountNumber are filled from the input's account number, and the input's beneficiary mobile
     * number becomes BeneficiaryPhoneNumber.
     */
    public RequestCardless(CardlessInput input) {
        this.account = input.getAccountNumber();
        this.accountNumber = input.getAccountNumber();
        this.amount = input.getAmount();
        // Currency is fixed to UGX whatever the input holds.
        this.currency = "UGX";
        this.description = input.getDescription();
        this.beneficiaryName = input.getBeneficiaryName();
        this.beneficiaryPhoneNumber = input.getBeneficiaryMobileNumber();
    }
}
