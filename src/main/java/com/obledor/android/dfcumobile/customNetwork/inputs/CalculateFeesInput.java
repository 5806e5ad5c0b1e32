package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.math.BigDecimal;

/**
 * Asks for the fees of a transaction: its amount and currency, the transaction id and the
 * account (or favourite) it is made from.
 */
public class CalculateFeesInput extends BaseTransactionInput {

    private BigDecimal amount;
    private String accountNumber;
    private int transactionId;

    public CalculateFeesInput(BigDecimal amount, String accountNumber, int transactionId, String currency) {
        this.amount = amount;
        this.accountNumber = accountNumber;
        this.transactionId = transactionId;
        setCurrency(currency);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
