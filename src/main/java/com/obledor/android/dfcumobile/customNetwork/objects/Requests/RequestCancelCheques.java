/*
 * Carries a request to cancel a range of cheques on one account, with the account number and
 * currency, the first and last cheque and a reason code with its description. Gson writes these
 * under capitalised keys alongside the extended properties passed to the parent. Both constructors
 * set the same six fields, either from arguments or from a CancelChequesInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelChequesInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCancelCheques extends RequestObject {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountCurrency")
    private String accountCurrency;
    /**
     * The first and last cheque are strings, so leading zeros are kept. Nothing here checks that
     * the first comes before the last, so an out-of-order pair is sent unchanged.
     */
    @SerializedName("FirstCheque")
    private String firstCheque;
    @SerializedName("LastCheque")
    private String lastCheque;
    /**
     * reason and reasonDescription are stored side by side without any lookup, so the caller must
     * supply a description that matches the code.
     */
    @SerializedName("Reason")
    private String reason;
    @SerializedName("ReasonDescription")
    private String reasonDescription;


    /**
     * Passes the extended property list to the parent before copying the six values in declaration
     * order.
     */
    public RequestCancelCheques(List<ExtendedPropertie> extendedPropertieList, String accountNumber, String accountCurrency, String firstCheque, String lastCheque, String reason, String reasonDescription) {
        super(extendedPropertieList);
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


    /**
     * Reads each value from the input's getters and forwards its extended properties to the
     * parent, matching the explicit constructor field for field.
     */
    public RequestCancelCheques(CancelChequesInput cancelChequesInput) {
        super(cancelChequesInput.getExtendedProperties());
        this.accountNumber = cancelChequesInput.getAccountNumber();
        this.accountCurrency = cancelChequesInput.getAccountCurrency();
        this.firstCheque = cancelChequesInput.getFirstCheque();
        this.lastCheque = cancelChequesInput.getLastCheque();
        this.reason = cancelChequesInput.getReason();
        this.reasonDescription = cancelChequesInput.getReasonDescription();
    }
}
