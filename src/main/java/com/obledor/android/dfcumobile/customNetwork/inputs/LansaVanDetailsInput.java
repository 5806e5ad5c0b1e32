package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Holds one reference string, set by the constructor and read or replaced through a getter and
 * setter, on top of the shared BaseTransactionInput fields.
 */
public class LansaVanDetailsInput extends BaseTransactionInput {

    private String ReferenceNumber;

    public LansaVanDetailsInput(String reference) {
        this.ReferenceNumber = reference;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String ReferenceNumber) {
        this.ReferenceNumber = ReferenceNumber;
    }
}
