/*
 * Holds one allowed operation id for an account, read by Gson.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Operation (transaction type id) an account may be used for.
 */
public class LoginAccountFilter implements Serializable {

    private static final long serialVersionUID = 3496961494333957255L;

    /**
     * Primitive int: a filter whose OperationId is missing reads as 0 rather than null, so it
     * cannot be told apart from an operation whose id is 0.
     */
    @SerializedName("OperationId")
    private int operationId;

    public LoginAccountFilter() {
    }

    public int getOperationId() {
        return operationId;
    }

    @Override
    public String toString() {
        return "LoginAccountFilter{" +
                "operationId=" + operationId +
                '}';
    }
}
