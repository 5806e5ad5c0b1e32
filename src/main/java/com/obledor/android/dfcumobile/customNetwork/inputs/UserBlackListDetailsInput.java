/*
 * Holds a beneficiary name for a lookup request. The field is public, so it can be read or
 * replaced directly as well as through the getter and setter.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class UserBlackListDetailsInput extends BaseTransactionInput {
    public String beneficiaryName;

    public UserBlackListDetailsInput(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }
}
