/*
 * Wraps a single unique id as a request input built on BaseTransactionInput, set by the
 * constructor and readable or replaceable through its getter and setter.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class JaldeNorCheckRegisterCodeInput extends BaseTransactionInput {

    private String uniqueId;

    public JaldeNorCheckRegisterCodeInput(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
