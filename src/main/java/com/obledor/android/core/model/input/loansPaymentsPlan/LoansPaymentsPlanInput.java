/*
 * Holds a single account number on top of BaseInput's tag and extended properties, and the setter
 * can change it after construction.
 */
package com.obledor.android.core.model.input.loansPaymentsPlan;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Names the loan whose payments plan is loaded.
 */
public class LoansPaymentsPlanInput extends BaseInput {

    /**
     * Any value, null included, is accepted as is; toString prints a null as 'null' inside the
     * quotes.
     */
    private String accountNumber;

    public LoansPaymentsPlanInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String accountNumber) {
        super(componentTag, extendedProperties);
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        return "LoansPaymentsPlanInput{" +
                "accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
