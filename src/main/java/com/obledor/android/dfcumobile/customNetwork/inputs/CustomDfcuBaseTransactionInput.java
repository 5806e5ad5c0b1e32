/*
 * Base request class for the inputs in this package. On top of BaseTransactionInput it adds a
 * FavouriteDraft and helpers that turn a contact detail's label value into settings on the
 * inherited ScheduleInput. The subclasses' contact-list constructors call these helpers one entry
 * at a time. Only setSchedulePermanent creates a ScheduleInput when none exists; the other helpers
 * expect one to be there already. The constructors only forward their arguments to
 * BaseTransactionInput.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.dfcumobile.objects.FavouriteDraft;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomDfcuBaseTransactionInput extends BaseTransactionInput {
    /**
     * No constructor here sets the draft; only setFavouriteDraft does.
     */
    @SerializedName("FavouriteDraft")
    private FavouriteDraft favouriteDraft;

    public FavouriteDraft getFavouriteDraft() {
        return favouriteDraft;
    }

    public void setFavouriteDraft(FavouriteDraft favouriteDraft) {
        this.favouriteDraft = favouriteDraft;
    }

    /**
     * Calls a method on getScheduleInput() without a null check, so a schedule input must already
     * exist. The same holds for every helper below except setSchedulePermanent.
     */
    public void setScheduleEndDate(ContactDetailValue contact) {
        getScheduleInput().setEndDate(contact.getLabelValue());
    }

    public void setScheduleNumberOfTimes(ContactDetailValue contact) {
        // Integer.parseInt turns "3" into 3 and throws NumberFormatException for text such as
        // "three".
        getScheduleInput().setNumberOfTimes(Integer.parseInt(contact.getLabelValue()));
    }

    /**
     * Despite its name, this stores nothing. It returns the label so the caller can keep it;
     * AirtimePaymentInput puts it in scheduleFrequencyCode.
     */
    public String setSchedulePeriodicity(ContactDetailValue contact) {
        return contact.getLabelValue();
    }

    public void setSchedulePermanent(ContactDetailValue contact) {
        // Creates a ScheduleInput from null, false and zero arguments when none exists, so that
        // later helpers have one to update.
        if (getScheduleInput() == null)
            setScheduleInput(new ScheduleInput(null, null, false, null, null, 0));
        // The comparison is exact and case-sensitive: "Recurrent" sets permanent to true, while
        // "recurrent" or any other text sets it to false. A null label throws
        // NullPointerException.
        getScheduleInput().setPermanent(contact.getLabelValue().equals("Recurrent"));
    }

    public void setScheduleStartDate(ContactDetailValue contact) {
        getScheduleInput().setStartDate(contact.getLabelValue());
    }

    public void setScheduleType(ContactDetailValue contact) {
        // A switch on a String matches with equals, so only these exact English phrases are
        // recognised. Any other text falls to NoSelected, and a null label throws
        // NullPointerException.
        switch (contact.getLabelValue()) {
            case "On a specific date":
                getScheduleInput().setScheduleType(ScheduleInput.ScheduleType.OnSpecificDate);
                break;
            case "After a specific number of transactions":
                getScheduleInput().setScheduleType(ScheduleInput.ScheduleType.AfterSpecificNumber);
                break;
            case "When cancelled":
                getScheduleInput().setScheduleType(ScheduleInput.ScheduleType.WhenCancelled);
                break;
            default:
                getScheduleInput().setScheduleType(ScheduleInput.ScheduleType.NoSelected);
                break;
        }
    }

    public CustomDfcuBaseTransactionInput(List<ContactDetailValue> contactDetails) {
        super(contactDetails);
    }

    public CustomDfcuBaseTransactionInput() {
    }

    public CustomDfcuBaseTransactionInput(ScheduleInput scheduleInput) {
        super(scheduleInput);
    }

    public CustomDfcuBaseTransactionInput(Integer typeId, List<ExtendedPropertie> extendedProperties, ScheduleInput scheduleInput) {
        super(typeId, extendedProperties, scheduleInput);
    }

    public CustomDfcuBaseTransactionInput(Integer typeId, List<ExtendedPropertie> extendedProperties) {
        super(typeId, extendedProperties);
    }

    public CustomDfcuBaseTransactionInput(Integer transactionTypeId, List<ExtendedPropertie> extendedProperties, String sourceComboId, String destinationComboId, ScheduleInput scheduleInput, String Account, String Description, String Type, Date DateTime) {
        super(transactionTypeId, extendedProperties, sourceComboId, destinationComboId, scheduleInput, Account, Description, Type, DateTime);
    }

    public CustomDfcuBaseTransactionInput(Integer transactionTypeId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> properties, String sourceComboId, String destinationComboId, ScheduleInput scheduleInput, String account, String description, String type, Date dateTime) {
        super(transactionTypeId, extendedProperties, properties, sourceComboId, destinationComboId, scheduleInput, account, description, type, dateTime);
    }
}
