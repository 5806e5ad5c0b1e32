/*
 * Carries just the loan account number next to the tag and extended properties that BaseInput
 * keeps; unlike the transactions input, it takes no custom headers.
 */
package com.obledor.android.core.model.input.loansAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Names the loan account whose details are loaded.
 */
public class LoansAccountsDetailsInput extends BaseInput {

    /**
     * Stored as given, including null or an empty string; no format is checked.
     */
    private String accountNumber;

    public LoansAccountsDetailsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String accountNumber) {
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
        return "LoansAccountsDetailsInput{" +
                "accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
