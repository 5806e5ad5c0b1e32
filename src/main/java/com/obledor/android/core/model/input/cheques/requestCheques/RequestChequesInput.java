/*
 * Models a cheque book request that can be built in two ways: from explicit values, or by
 * replaying a list of contact detail values keyed by numeric id. The first constructor relies on
 * the implicit no-argument BaseTransactionInput constructor and sets the favourite id and schedule
 * through inherited setters. The second hands the list to the superclass, then maps each known id
 * onto one field. Quantity arrives as text in that list and goes through parseQuantity, which
 * turns blank or non-numeric input into null instead of throwing.
 */
package com.obledor.android.core.model.input.cheques.requestCheques;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.util.List;

/**
 * A cheque book request: the account (and its currency) it is drawn on, the branch that delivers
 * it, the cheque book type, how many books and the name printed on them.
 */
public class RequestChequesInput extends BaseTransactionInput {

    private String accountNumber;
    private String accountCurrency;
    private String deliveryBranch;
    private String checkbookTypeId;
    private Integer quantity;
    private String name;

    public RequestChequesInput(String accountNumber, String accountCurrency, String deliveryBranch, String checkbookTypeId, Integer quantity, String name, String favoriteId, ScheduleInput scheduleInput) {
        this.accountNumber = accountNumber;
        this.accountCurrency = accountCurrency;
        this.deliveryBranch = deliveryBranch;
        this.checkbookTypeId = checkbookTypeId;
        this.quantity = quantity;
        this.name = name;
        setFavoriteId(favoriteId);
        setScheduleInput(scheduleInput);
    }

    /**
     * Rebuilds the request from the contact detail values of a favourite or a repeated operation.
     * Ids not listed are ignored; a repeated id keeps its last value.
     */
    public RequestChequesInput(List<ContactDetailValue> contactDetails) {
        // The list goes to the superclass even when it is null; the null check below guards only
        // the loop in this class.
        super(contactDetails);
        if (contactDetails == null) {
            return;
        }
        for (ContactDetailValue contact : contactDetails) {
            // A value without an id is skipped; switching on a null Integer would unbox it and
            // throw a NullPointerException.
            if (contact.getContactDetailValueId() == null) {
                continue;
            }
            // Ids outside 5001 to 5006 pass through the switch without effect. Example: entries
            // (5005, " 3 "), (5001, "A"), (5001, "B") give quantity 3 and account number "B".
            switch (contact.getContactDetailValueId()) {
                case 5001:
                    accountNumber = contact.getLabelValue();
                    break;
                case 5002:
                    accountCurrency = contact.getLabelValue();
                    break;
                case 5003:
                    deliveryBranch = contact.getLabelValue();
                    break;
                case 5004:
                    checkbookTypeId = contact.getLabelValue();
                    break;
                case 5005:
                    // Unlike the other fields, quantity is parsed; a value that does not parse
                    // sets it back to null, even if an earlier entry had given a valid number.
                    quantity = parseQuantity(contact.getLabelValue());
                    break;
                case 5006:
                    name = contact.getLabelValue();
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

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    public void setDeliveryBranch(String deliveryBranch) {
        this.deliveryBranch = deliveryBranch;
    }

    public String getCheckbookTypeId() {
        return checkbookTypeId;
    }

    public void setCheckbookTypeId(String checkbookTypeId) {
        this.checkbookTypeId = checkbookTypeId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null for null input or for text that, after trimming, is not a decimal int or is out
     * of int range. For example, "12" gives 12, while "" and "1.5" give null.
     */
    private static Integer parseQuantity(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "RequestChequesInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountCurrency='" + accountCurrency + '\'' +
                ", deliveryBranch='" + deliveryBranch + '\'' +
                ", checkbookTypeId='" + checkbookTypeId + '\'' +
                ", quantity=" + quantity +
                ", name='" + name + '\'' +
                '}';
    }
}
