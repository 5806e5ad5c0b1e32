/*
 * Carries the payment reference for an NSSF contribution lookup. The reference is stored exactly
 * as passed, with no trimming or null check, and the setter can replace it before a request is
 * built.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Looks up an NSSF contribution by its payment reference.
 */
public class NssfTransactionInput extends BaseTransactionInput {

    private String paymentReference;

    public NssfTransactionInput(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }
}
