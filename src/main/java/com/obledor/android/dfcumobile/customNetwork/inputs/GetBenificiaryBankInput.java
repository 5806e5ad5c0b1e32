package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Asks for the banks a domestic transfer of the given creditor type can be sent to.
 */
public class GetBenificiaryBankInput extends BaseTransactionInput {

    private int creditorType;

    public GetBenificiaryBankInput(int creditorType) {
        this.creditorType = creditorType;
    }

    public int getCreditorType() {
        return creditorType;
    }

    public void setCreditorType(int creditorType) {
        this.creditorType = creditorType;
    }
}
