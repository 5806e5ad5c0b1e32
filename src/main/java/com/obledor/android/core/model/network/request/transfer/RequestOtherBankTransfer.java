/*
 * Builds an other-bank transfer request from an OtherBankTransferInput. The constructor passes the
 * input's extended properties up the class chain, copies eleven values into fields with their own
 * JSON keys, and then hands the favourite draft to the parent's setFavouriteDraft. Only the amount
 * is converted, from the input's type to text; the other values are copied as they are. Getters
 * and setters exist for the first five fields only, while the other six leave the object only
 * through serialization and toString.
 */
package com.obledor.android.core.model.network.request.transfer;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestFavoritDraftObject;

/**
 * Transfer to an account in another bank, built from the transfer input: origin account,
 * destination account and IBAN, amount and currency, the beneficiary's name, address and e-mail,
 * the description, urgency and purpose code, and the favourite draft when the transfer is kept
 * as a favourite.
 */
public class RequestOtherBankTransfer extends RequestFavoritDraftObject {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("DestinationAccountNumber")
    private String destinationAccountNumber;
    @SerializedName("DestinationIban")
    private String destinationIban;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @SerializedName("BeneficiaryAddress")
    private String beneficiaryAddress;
    @SerializedName("RecipientEmail")
    private String recipientEmail;
    @SerializedName("Description")
    private String description;
    /**
     * A primitive boolean, so this key always carries true or false.
     */
    @SerializedName("Urgent")
    private boolean urgent;
    @SerializedName("PurposeCode")
    private String purposeCode;

    /**
     * input must not be null, because the super call reads it first and would throw a
     * NullPointerException.
     */
    public RequestOtherBankTransfer(OtherBankTransferInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.destinationAccountNumber = input.getDestinationAccountNumber();
        this.destinationIban = input.getDestinationIban();
        // The null check matters: String.valueOf on a null object returns the four-letter text
        // "null", so without the check a missing amount would be sent as that word instead of as
        // null.
        this.amount = input.getAmount() != null ? String.valueOf(input.getAmount()) : null;
        this.currency = input.getCurrency();
        this.beneficiaryName = input.getBeneficiaryName();
        this.beneficiaryAddress = input.getBeneficiaryAddress();
        this.recipientEmail = input.getRecipientEmail();
        this.description = input.getDescription();
        this.urgent = input.isUrgent();
        this.purposeCode = input.getPurposeCode();
        // The draft is set after the fields, through the parent's setter, and is not one of this
        // class's own fields.
        setFavouriteDraft(input.getFavouriteDraft());
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }

    public String getDestinationIban() {
        return destinationIban;
    }

    public void setDestinationIban(String destinationIban) {
        this.destinationIban = destinationIban;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // All eleven fields are printed, including the six that have no getter.
        return "RequestOtherBankTransfer{" +
                "accountNumber='" + accountNumber + '\'' +
                ", destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", destinationIban='" + destinationIban + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", beneficiaryName='" + beneficiaryName + '\'' +
                ", beneficiaryAddress='" + beneficiaryAddress + '\'' +
                ", recipientEmail='" + recipientEmail + '\'' +
                ", description='" + description + '\'' +
                ", urgent=" + urgent +
                ", purposeCode='" + purposeCode + '\'' +
                '}';
    }
}
