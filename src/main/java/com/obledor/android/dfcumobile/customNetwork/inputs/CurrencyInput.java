package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Asks for the currencies a transaction can use; an empty code asks for all of them.
 */
public class CurrencyInput extends BaseTransactionInput {

    private String currencyCode;

    public CurrencyInput(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
