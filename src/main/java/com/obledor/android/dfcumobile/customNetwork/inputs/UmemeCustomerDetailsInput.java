/*
 * Wraps one customer reference string for a details request; the constructor sets it, and the
 * getter and setter read or replace it.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class UmemeCustomerDetailsInput extends BaseTransactionInput {

    private String CustomerRef;

    public UmemeCustomerDetailsInput(String customerRef) {
        CustomerRef = customerRef;
    }

    public String getCustomerRef() {
        return CustomerRef;
    }

    public void setCustomerRef(String customerRef) {
        CustomerRef = customerRef;
    }
}
