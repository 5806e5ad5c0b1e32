/*
 * Carries a transfer to a phone contact, built either from the form's values or from a favourite's
 * contact detail values. Amount, currency and description live in BaseTransactionInput. The amount
 * is written straight into its protected field, and the currency and description accessors here
 * only delegate to the base ones. The source account is this class's own field, so the base
 * originAccount stays null unless it is set separately.
 */
package com.obledor.android.core.model.input.transfers.garlaNix;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * A transfer to a phone number: the source account (and its branch), amount, currency, description
 * and the phone contact that receives it.
 */
public class GarlaNixTransferInput extends BaseTransactionInput {

    private String sourceAccount;
    private String branchId;
    private PhoneContact phoneContact;

    public GarlaNixTransferInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String sourceAccount, String branchId, String amount, String currency, String description, String favoriteId, ScheduleInput scheduleInput, PhoneContact phoneContact) {
        super(componentTag, extendedProperties);
        setCustomExtraHeaders(customExtraHeaders);
        this.sourceAccount = sourceAccount;
        this.branchId = branchId;
        // Writes the base class's protected amount, since this class declares no amount field of
        // its own. The text is kept as given, commas included.
        this.amount = amount;
        setCurrency(currency);
        setDescription(description);
        // The favourite id and schedule go into the base fields, so the base getters return them.
        setFavoriteId(favoriteId);
        setScheduleInput(scheduleInput);
        this.phoneContact = phoneContact;
    }

    /**
     * Rebuilds the transfer from the contact detail values of a favourite or a repeated operation.
     * The phone number comes as the value of id 5004.
     * Ids not listed are ignored; a repeated id keeps its last value.
     */
    public GarlaNixTransferInput(List<ContactDetailValue> contactDetails) {
        // From the list, only the source account, amount, currency, phone contact and description
        // are filled. branchId, favoriteId and the schedule stay null.
        super(contactDetails);
        if (contactDetails == null) {
            return;
        }
        for (ContactDetailValue contact : contactDetails) {
            if (contact.getContactDetailValueId() == null) {
                continue;
            }
            switch (contact.getContactDetailValueId()) {
                case 5001:
                    sourceAccount = contact.getLabelValue();
                    break;
                case 5002:
                    // Strips commas the same way the other-bank transfer does, so "2,000" becomes
                    // "2000".
                    amount = contact.getLabelValue() != null ? contact.getLabelValue().replace(",", "") : null;
                    break;
                case 5003:
                    setCurrency(contact.getLabelValue());
                    break;
                case 5004:
                    // Each 5004 entry builds a new PhoneContact from the number and the entry's
                    // description text, so even a null label still gives a contact object.
                    phoneContact = new PhoneContact(contact.getLabelValue(), contact.getTransactionLabelDescription());
                    break;
                case 5005:
                    setDescription(contact.getLabelValue());
                    break;
            }
        }
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Delegates to the base field, so a value set through either this setter or the base setter is
     * the same value.
     */
    public String getCurrency() {
        return super.getCurrency();
    }

    public void setCurrency(String currency) {
        super.setCurrency(currency);
    }

    public String getDescription() {
        return super.getDescription();
    }

    public void setDescription(String description) {
        super.setDescription(description);
    }

    public PhoneContact getPhoneContact() {
        return phoneContact;
    }

    public void setPhoneContact(PhoneContact phoneContact) {
        this.phoneContact = phoneContact;
    }

    @Override
    public String toString() {
        // Leaves out favoriteId, the schedule and the other base fields.
        return "GarlaNixTransferInput{" +
                "sourceAccount='" + sourceAccount + '\'' +
                ", branchId='" + branchId + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + getCurrency() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", phoneContact=" + phoneContact +
                '}';
    }
}
