/*
 * Wraps one PRN string for a details request; the constructor sets it, and the getter and setter
 * read or replace it.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class UraDetailsInput extends BaseTransactionInput {

    private String PRN;

    public UraDetailsInput(String PRN) {
        this.PRN = PRN;
    }

    public String getPRN() {
        return PRN;
    }

    public void setPRN(String PRN) {
        this.PRN = PRN;
    }
}
