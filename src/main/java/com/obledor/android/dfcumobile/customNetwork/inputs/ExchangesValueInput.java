/*
 * Holds a debit currency, a credit currency and a value for an exchange-value request; the
 * constructor sets all three, and the setters can change them later.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class ExchangesValueInput extends BaseTransactionInput {

    private String debitCurrency;
    private String creditCurrency;
    /**
     * Kept as text and stored exactly as given, with no parsing, rounding or comma stripping,
     * unlike the amount fields of the transfer input.
     */
    private String value;

    public ExchangesValueInput(String debitCurrency, String creditCurrency, String value) {
        this.debitCurrency = debitCurrency;
        this.creditCurrency = creditCurrency;
        this.value = value;
    }


    public String getCreditCurrency() {
        return creditCurrency;
    }

    public String getDebitCurrency() {
        return debitCurrency;
    }

    public String getValue() {
        return value;
    }

    public void setCreditCurrency(String creditCurrency) {
        this.creditCurrency = creditCurrency;
    }

    public void setDebitCurrency(String debitCurrency) {
        this.debitCurrency = debitCurrency;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
