/*
 * Holds a request to cancel a run of cheques on one account. Gson serializes it using the
 * annotated keys. The extended properties go to the inherited setter, and every other value is
 * copied unchanged into its own field.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelChequesInput extends BaseTransactionInput {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountCurrency")
    private String accountCurrency;
    /**
     * Cheque numbers are kept as Strings, so leading zeros such as "000123" survive serialization.
     * This class does not check that the first cheque comes before the last.
     */
    @SerializedName("FirstCheque")
    private String firstCheque;
    @SerializedName("LastCheque")
    private String lastCheque;
    /**
     * The reason and its description are separate keys, and neither is derived from the other.
     */
    @SerializedName("Reason")
    private String reason;
    @SerializedName("ReasonDescription")
    private String reasonDescription;


    /**
     * This constructor has no explicit super() call, so Java inserts the superclass no-arg
     * constructor call before the extended properties are set.
     */
    public CancelChequesInput(List<ExtendedPropertie> extendedProperties, String accountNumber, String accountCurrency, String firstCheque, String lastCheque, String reason, String reasonDescription) {
        this.setExtendedProperties(extendedProperties);
        this.accountNumber = accountNumber;
        this.accountCurrency = accountCurrency;
        this.firstCheque = firstCheque;
        this.lastCheque = lastCheque;
        this.reason = reason;
        this.reasonDescription = reasonDescription;
    }


    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getFirstCheque() {
        return firstCheque;
    }

    public String getLastCheque() {
        return lastCheque;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setFirstCheque(String firstCheque) {
        this.firstCheque = firstCheque;
    }

    public void setLastCheque(String lastCheque) {
        this.lastCheque = lastCheque;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public CancelChequesInput(List<ContactDetailValue> contactDetails) {
        super();

        for (ContactDetailValue contact : contactDetails) {
        }
    }
}
