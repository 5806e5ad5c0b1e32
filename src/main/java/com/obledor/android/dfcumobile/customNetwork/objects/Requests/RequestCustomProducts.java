/*
 * Carries a customer ID and an optional transaction ID for a custom products request. The
 * transaction ID is kept as a String, so it goes out as a JSON string, while callers read and
 * write it as an int.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

public class RequestCustomProducts extends RequestObject {
    @SerializedName("customerId")
    private String customerId;

    /**
     * Stored as text, so a transactionId of 42 is serialised as "42" rather than 42.
     */
    @SerializedName("transactionId")
    private String transactionId;

    public RequestCustomProducts(String customerId, int transactionId){
        this.customerId = customerId;
        this.transactionId = String.valueOf(transactionId);
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Parses the stored text back to an int. After the customerId-only constructor this field is
     * null, and Integer.parseInt then throws NumberFormatException, so set the transaction ID
     * before reading it.
     */
    public int getTransactionId() {
        return Integer.parseInt(transactionId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = String.valueOf(transactionId);
    }

    /**
     * Leaves transactionId null, which Gson by default drops from the JSON.
     */
    public RequestCustomProducts(String customerId) {
        this.customerId = customerId;
    }
}
