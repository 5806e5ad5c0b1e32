/*
 * Holds the five values of a JaldeNor transaction request, all set through the constructor and
 * each sent under its own JSON key, with no extended properties of its own.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * A transaction to be confirmed in the authenticator app: its type and code, the operation it
 * authorises, the id the app gave it (for checks) and the transaction data shown to the customer.
 */
public class RequestJaldeNorTransaction extends RequestObject {

    /**
     * A boxed Integer, so the type can be left null where an int would default to 0.
     */
    @SerializedName("TransactionType")
    private Integer transactionType;

    @SerializedName("TransactionCode")
    private String transactionCode;

    @SerializedName("OperationId")
    private String operationId;

    /**
     * Kept apart from operationId; both are plain strings passed through unchanged, with no check
     * that either is set.
     */
    @SerializedName("JaldeNorTransactionId")
    private String jaldeNorTransactionId;

    @SerializedName("TransactionData")
    private String transactionData;

    /**
     * Arguments are stored in the order given; operationId and jaldeNorTransactionId are adjacent
     * Strings, so swapping them compiles but sends each value under the other key.
     */
    public RequestJaldeNorTransaction(Integer transactionType, String transactionCode, String operationId, String jaldeNorTransactionId, String transactionData) {
        this.transactionType = transactionType;
        this.transactionCode = transactionCode;
        this.operationId = operationId;
        this.jaldeNorTransactionId = jaldeNorTransactionId;
        this.transactionData = transactionData;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getJaldeNorTransactionId() {
        return jaldeNorTransactionId;
    }

    public void setJaldeNorTransactionId(String jaldeNorTransactionId) {
        this.jaldeNorTransactionId = jaldeNorTransactionId;
    }

    public String getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(String transactionData) {
        this.transactionData = transactionData;
    }
}
