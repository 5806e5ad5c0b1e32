/*
 * Keeps the account number and type that pending operations are filtered by; Gson maps both fields
 * to their @SerializedName keys, and toString prints them.
 */
package com.obledor.android.core.model.network.objects.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Account the pending operations are filtered by.
 */
public class AccountFilter implements Serializable {

    private static final long serialVersionUID = 1341690405944236832L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Boxed, so an absent type stays null and prints as null.
     */
    @SerializedName("AccountType")
    private Integer accountType;

    public AccountFilter() {
    }

    @Override
    public String toString() {
        return "AccountFilter{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountType=" + accountType +
                '}';
    }
}
