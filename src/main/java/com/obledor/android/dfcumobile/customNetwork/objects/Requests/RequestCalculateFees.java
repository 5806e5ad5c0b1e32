/*
 * Carries the amount, currency, transaction id and account number used to ask for fees, serialized
 * under Amount, Currency, TransactionId and AccountNumber. It can be built from explicit values or
 * from a CalculateFeesInput, which also supplies extended properties.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.CalculateFeesInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class RequestCalculateFees extends RequestObject {

    @SerializedName("Amount")
    private BigDecimal amount;
    @SerializedName("Currency")
    private String currency;
    /**
     * transactionId is a primitive int, so it is always serialized as a number and can never be
     * null.
     */
    @SerializedName("TransactionId")
    private int transactionId;
    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * This constructor implicitly calls the parent's no-argument constructor and passes no
     * extended properties.
     */
    public RequestCalculateFees(BigDecimal amount, String currency, int transactionId, String accountNumber) {
        this.amount = amount;
        this.currency = currency;
        this.transactionId = transactionId;
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }


    /**
     * Copies the four values from the input and hands its extended properties to the parent
     * constructor.
     */
    public RequestCalculateFees(CalculateFeesInput input) {
        super(input.getExtendedProperties());
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.transactionId = input.getTransactionId();
        this.accountNumber = input.getAccountNumber();
    }
}
