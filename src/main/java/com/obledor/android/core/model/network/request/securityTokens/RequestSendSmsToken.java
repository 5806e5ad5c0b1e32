/*
 * Gson request body that sends a transaction id under TransactionId and a map of text pairs under
 * Parameters, with the extended properties passed up to RequestObject.
 */
package com.obledor.android.core.model.network.request.securityTokens;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.HashMap;
import java.util.List;

/**
 * Asks the server to send an SMS token for a transaction; parameters fill the SMS text.
 */
public class RequestSendSmsToken extends RequestObject {

    @SerializedName("TransactionId")
    private String transactionId;
    /**
     * Gson writes this map as a JSON object whose keys and values are all strings; the map is kept
     * by reference, so later edits to it change what is sent.
     */
    @SerializedName("Parameters")
    private HashMap<String, String> parameters;

    public RequestSendSmsToken(List<ExtendedPropertie> extendedProperties, String transactionId, HashMap<String, String> parameters) {
        super(extendedProperties);
        this.transactionId = transactionId;
        this.parameters = parameters;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        // The map prints through HashMap's toString, in its iteration order, which need not match
        // the order in which entries were added.
        return "RequestSendSmsToken{" +
                "transactionId='" + transactionId + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
