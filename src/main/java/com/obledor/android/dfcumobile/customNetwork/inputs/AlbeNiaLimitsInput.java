/*
 * Holds three string values, CIF, mobile number and reference, as a transaction input; the
 * constructor sets all three, and each has a plain getter and setter that do no checks.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class AlbeNiaLimitsInput extends BaseTransactionInput {

    /**
     * None of these fields carries a serialized-name annotation, so Gson would write them under
     * their Java names, CIF, mobileNumber and reference, and renaming a field here changes the key
     * the other side receives.
     */
    private String CIF;
    private String mobileNumber;
    private String reference;

    public AlbeNiaLimitsInput(String CIF, String mobileNumber, String reference) {
        this.CIF = CIF;
        this.mobileNumber = mobileNumber;
        this.reference = reference;
    }

    public String getCIF() {
        return CIF;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setCIF(String CIF) {
        this.CIF = CIF;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
