/*
 * Carries one account entry, a display number and a BigDecimal balance, that Gson fills from JSON;
 * Serializable so it can be handed between components.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class AlbeNia implements Serializable {

    /**
     * Read and written under the JSON key DisplayAccountNumber, whatever the Java field is called.
     */
    @SerializedName("DisplayAccountNumber")
    private String loanNumber;

    @SerializedName("Balance")
    private BigDecimal balance;

    public AlbeNia(String loanNumber, BigDecimal balance) {
        this.loanNumber = loanNumber;
        this.balance = balance;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }
}
