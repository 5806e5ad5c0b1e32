/*
 * Carries the fields of a transfer to another bank. It is filled either all at once by the full
 * constructor or decoded from a favourite's contact detail values by the list constructor. Every
 * transfer field is declared here with its own accessors, amount, currency and description
 * included, and those accessors read only these fields. The list constructor loops once over the
 * values and maps each known id to a field. Fields without an id therefore stay null or false
 * until a setter fills them: branch, bank code, bank name, SWIFT code, own-account flag and
 * motive.
 */
package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.dfcumobile.customNetwork.inputs.CustomDfcuBaseTransactionInput;

import java.util.List;

/**
 * A transfer to an account in another bank: source account, amount and currency, the beneficiary
 * (name, address, account or IBAN, e-mail for the notice), and the transfer options (urgent, the
 * purpose code chosen for non-urgent transfers).
 */
public class OtherBankTransferInput extends CustomDfcuBaseTransactionInput {

    private String accountNumber;
    /**
     * Kept as text. The list constructor strips grouping commas from it, while the full
     * constructor and the setter store it unchanged.
     */
    private String amount;
    private String beneficiaryAddress;
    private String beneficiaryName;
    private String branchId;
    private String purposeCode;
    private String currency;
    private String description;
    private String destinationAccountNumber;
    private String destinationIban;
    private String destinationBankCode;
    /**
     * The list constructor leaves ownAccount false, since no contact detail id maps to it.
     */
    private boolean ownAccount;
    private boolean urgent;
    private String motive;
    private String recipientEmail;
    private String destinationBankName;
    private String destinationSwiftCode;

    /**
     * Copies each argument into its field with no checks or conversion. Unlike the list
     * constructor, it keeps any commas in the amount.
     */
    public OtherBankTransferInput(String accountNumber, String amount, String beneficiaryAddress, String beneficiaryName, String branchId, String purposeCode, String currency, String description, String destinationAccountNumber, String destinationIban, String destinationBankCode, boolean ownAccount, boolean urgent, String motive, String recipientEmail, String destinationBankName, String destinationSwiftCode) {
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryName = beneficiaryName;
        this.branchId = branchId;
        this.purposeCode = purposeCode;
        this.currency = currency;
        this.description = description;
        this.destinationAccountNumber = destinationAccountNumber;
        this.destinationIban = destinationIban;
        this.destinationBankCode = destinationBankCode;
        this.ownAccount = ownAccount;
        this.urgent = urgent;
        this.motive = motive;
        this.recipientEmail = recipientEmail;
        this.destinationBankName = destinationBankName;
        this.destinationSwiftCode = destinationSwiftCode;
    }

    /**
     * Rebuilds the transfer from the contact detail values of a favourite or a repeated operation,
     * using the same ids as the domestic transfer for the common fields. The destination fills both
     * the account number and the IBAN, as the form does.
     * Ids not listed are ignored; a repeated id keeps its last value.
     */
    public OtherBankTransferInput(List<ContactDetailValue> contactDetails) {
        super(contactDetails);
        // A null list leaves every field of this class null and both flags false.
        if (contactDetails == null) {
            return;
        }
        // Each entry must be non-null, since its id is read without a check. An empty list decodes
        // nothing.
        for (ContactDetailValue contact : contactDetails) {
            // Entries without an id are skipped, because the id is a boxed value and switching on
            // null would throw.
            if (contact.getContactDetailValueId() == null) {
                continue;
            }
            switch (contact.getContactDetailValueId()) {
                case 5001:
                    accountNumber = contact.getLabelValue();
                    break;
                case 5002:
                    // Removes grouping commas, so "1,250.50" becomes "1250.50". A null label
                    // leaves the amount null.
                    amount = contact.getLabelValue() != null ? contact.getLabelValue().replace(",", "") : null;
                    break;
                case 5003:
                    currency = contact.getLabelValue();
                    break;
                case 5004:
                    destinationAccountNumber = contact.getLabelValue();
                    destinationIban = contact.getLabelValue();
                    break;
                case 5005:
                    description = contact.getLabelValue();
                    break;
                case 5006:
                    beneficiaryName = contact.getLabelValue();
                    break;
                case 5007:
                    beneficiaryAddress = contact.getLabelValue();
                    break;
                case 5008:
                    recipientEmail = contact.getLabelValue();
                    break;
                case 5009:
                    // Boolean.parseBoolean gives true only for "true" in any letter case. "yes",
                    // "1" or a null label all give false.
                    urgent = Boolean.parseBoolean(contact.getLabelValue());
                    break;
                case 5010:
                    purposeCode = contact.getLabelValue();
                    break;
            }
        }
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stores the text unchanged, commas included.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    /**
     * Setting the IBAN does not touch destinationAccountNumber. Only the list constructor writes
     * both from one value.
     */
    public void setDestinationIban(String destinationIban) {
        this.destinationIban = destinationIban;
    }

    public String getDestinationBankCode() {
        return destinationBankCode;
    }

    public void setDestinationBankCode(String destinationBankCode) {
        this.destinationBankCode = destinationBankCode;
    }

    public boolean isOwnAccount() {
        return ownAccount;
    }

    public void setOwnAccount(boolean ownAccount) {
        this.ownAccount = ownAccount;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public String getMotive() {
        return motive;
    }

    public void setMotive(String motive) {
        this.motive = motive;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public String getDestinationBankName() {
        return destinationBankName;
    }

    public void setDestinationBankName(String destinationBankName) {
        this.destinationBankName = destinationBankName;
    }

    public String getDestinationSwiftCode() {
        return destinationSwiftCode;
    }

    public void setDestinationSwiftCode(String destinationSwiftCode) {
        this.destinationSwiftCode = destinationSwiftCode;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class, so nothing inherited appears in the text.
        return "OtherBankTransferInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", beneficiaryAddress='" + beneficiaryAddress + '\'' +
                ", beneficiaryName='" + beneficiaryName + '\'' +
                ", branchId='" + branchId + '\'' +
                ", purposeCode='" + purposeCode + '\'' +
                ", currency='" + currency + '\'' +
                ", description='" + description + '\'' +
                ", destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", destinationIban='" + destinationIban + '\'' +
                ", destinationBankCode='" + destinationBankCode + '\'' +
                ", ownAccount=" + ownAccount +
                ", urgent=" + urgent +
                ", motive='" + motive + '\'' +
                ", recipientEmail='" + recipientEmail + '\'' +
                ", destinationBankName='" + destinationBankName + '\'' +
                ", destinationSwiftCode='" + destinationSwiftCode + '\'' +
                '}';
    }
}
