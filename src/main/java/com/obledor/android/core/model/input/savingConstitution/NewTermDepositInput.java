/*
 * Describes a new term deposit as a flat set of fields and offers two ways to fill it. The full
 * constructor takes every value directly, while the list constructor rebuilds six of them
 * (account, amount, currency, product id, length and rate) from ContactDetailValue entries by
 * numeric id and leaves the rest at their defaults. The private parseLength helper turns the
 * length text into an Integer for that second path. The class extends BaseTransactionInput rather
 * than BaseInput.
 */
package com.obledor.android.core.model.input.savingConstitution;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.util.List;

/**
 * A new term deposit: the product, the current account it is funded from, amount and currency, the
 * term (length and unit, e.g. 90 "d"), the rate offered and the start date, with the renewal and
 * capitalisation options.
 */
public class NewTermDepositInput extends BaseTransactionInput {

    private String termDepositProductId;
    private String productDescription;
    private String currentAccountNumber;
    private String amount;
    private String currency;
    /**
     * Boxed, so null marks an unknown length, which is also what parseLength yields for text it
     * cannot read.
     */
    private Integer lenght;
    private String lenghtUnit;
    private String renewalOption;
    /**
     * Primitive, so it is false when the list constructor fills the object; the same holds for
     * capitalizeInterest.
     */
    private boolean automaticRenewal;
    private String startDate;
    private boolean capitalizeInterest;
    /**
     * Held as text, so the rate is never parsed or rounded here.
     */
    private String interestRate;
    private String maturityOption;
    private String maturityAccountNumber;

    /**
     * Has no explicit super call, so BaseTransactionInput's no-argument constructor runs first.
     */
    public NewTermDepositInput(String termDepositProductId, String productDescription, String currentAccountNumber, String amount, String currency, Integer lenght, String lenghtUnit, String renewalOption, boolean automaticRenewal, String startDate, boolean capitalizeInterest, String interestRate, String maturityOption, String maturityAccountNumber) {
        this.termDepositProductId = termDepositProductId;
        this.productDescription = productDescription;
        this.currentAccountNumber = currentAccountNumber;
        this.amount = amount;
        this.currency = currency;
        this.lenght = lenght;
        this.lenghtUnit = lenghtUnit;
        this.renewalOption = renewalOption;
        this.automaticRenewal = automaticRenewal;
        this.startDate = startDate;
        this.capitalizeInterest = capitalizeInterest;
        this.interestRate = interestRate;
        this.maturityOption = maturityOption;
        this.maturityAccountNumber = maturityAccountNumber;
    }

    /**
     * Rebuilds the deposit from the contact detail values of a favourite or a repeated operation.
     * Ids not listed are ignored; a repeated id keeps its last value.
     */
    public NewTermDepositInput(List<ContactDetailValue> contactDetails) {
        // The superclass constructor receives the same list before any field here is set, and it
        // runs even when the list is null.
        super(contactDetails);
        // A null list leaves every field of this class at its default: null references and false
        // flags.
        if (contactDetails == null) {
            return;
        }
        // Each element must be non-null, since only its id is null-checked.
        for (ContactDetailValue contact : contactDetails) {
            // Switching on a null Integer would throw NullPointerException when it is unboxed, so
            // entries without an id are skipped first.
            if (contact.getContactDetailValueId() == null) {
                continue;
            }
            // Ids 5001 to 5006 each fill one field; productDescription, lenghtUnit, renewalOption,
            // startDate, maturityOption and maturityAccountNumber have no id and stay null.
            switch (contact.getContactDetailValueId()) {
                case 5001:
                    currentAccountNumber = contact.getLabelValue();
                    break;
                case 5002:
                    // Strips every comma and nothing else, so "1,250.00" becomes "1250.00"; a null
                    // label stays null instead of failing on replace.
                    amount = contact.getLabelValue() != null ? contact.getLabelValue().replace(",", "") : null;
                    break;
                case 5003:
                    currency = contact.getLabelValue();
                    break;
                case 5004:
                    termDepositProductId = contact.getLabelValue();
                    break;
                case 5005:
                    // An unreadable label sets lenght to null rather than throwing, and it does so
                    // even when an earlier entry had already set a valid length.
                    lenght = parseLength(contact.getLabelValue());
                    break;
                case 5006:
                    interestRate = contact.getLabelValue();
                    break;
            }
        }
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    public void setTermDepositProductId(String termDepositProductId) {
        this.termDepositProductId = termDepositProductId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getCurrentAccountNumber() {
        return currentAccountNumber;
    }

    public void setCurrentAccountNumber(String currentAccountNumber) {
        this.currentAccountNumber = currentAccountNumber;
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

    public Integer getLenght() {
        return lenght;
    }

    public void setLenght(Integer lenght) {
        this.lenght = lenght;
    }

    public String getLenghtUnit() {
        return lenghtUnit;
    }

    public void setLenghtUnit(String lenghtUnit) {
        this.lenghtUnit = lenghtUnit;
    }

    public String getRenewalOption() {
        return renewalOption;
    }

    public void setRenewalOption(String renewalOption) {
        this.renewalOption = renewalOption;
    }

    public boolean isAutomaticRenewal() {
        return automaticRenewal;
    }

    public void setAutomaticRenewal(boolean automaticRenewal) {
        this.automaticRenewal = automaticRenewal;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public boolean isCapitalizeInterest() {
        return capitalizeInterest;
    }

    public void setCapitalizeInterest(boolean capitalizeInterest) {
        this.capitalizeInterest = capitalizeInterest;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getMaturityOption() {
        return maturityOption;
    }

    public void setMaturityOption(String maturityOption) {
        this.maturityOption = maturityOption;
    }

    public String getMaturityAccountNumber() {
        return maturityAccountNumber;
    }

    public void setMaturityAccountNumber(String maturityAccountNumber) {
        this.maturityAccountNumber = maturityAccountNumber;
    }

    /**
     * Returns null for null or non-numeric text, so a bad length never aborts the constructor
     * loop. The value is trimmed first, so " 90 " gives 90, while "90d" or a number beyond the int
     * range throws NumberFormatException and gives null. Signs are accepted, so "-5" gives -5, and
     * no range is checked here.
     */
    private static Integer parseLength(String value) {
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
        // Prints all fourteen fields, including those the list constructor never sets, which then
        // appear as null or false.
        return "NewTermDepositInput{" +
                "termDepositProductId='" + termDepositProductId + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", currentAccountNumber='" + currentAccountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", lenght=" + lenght +
                ", lenghtUnit='" + lenghtUnit + '\'' +
                ", renewalOption='" + renewalOption + '\'' +
                ", automaticRenewal=" + automaticRenewal +
                ", startDate='" + startDate + '\'' +
                ", capitalizeInterest=" + capitalizeInterest +
                ", interestRate='" + interestRate + '\'' +
                ", maturityOption='" + maturityOption + '\'' +
                ", maturityAccountNumber='" + maturityAccountNumber + '\'' +
                '}';
    }
}
