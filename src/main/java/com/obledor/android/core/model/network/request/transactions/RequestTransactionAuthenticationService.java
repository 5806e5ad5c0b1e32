/*
 * Gson request body with a level flag, a transaction id and a map of text parameters, sent under
 * TransactionLevel, TransactionId and Parameters. The constructor passes the extended properties
 * to RequestObject and stores the other three values as given. All three values also have setters.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.HashMap;
import java.util.List;

/**
 * Asks which authentication a transaction needs; transactionLevel asks at transaction level
 * rather than at session level.
 */
public class RequestTransactionAuthenticationService extends RequestObject {

    /**
     * A boxed Boolean, so besides true and false it can be null when the caller leaves it unset.
     */
    @SerializedName("TransactionLevel")
    private Boolean transactionLevel;
    @SerializedName("TransactionId")
    private String transactionId;
    /**
     * The map is kept by reference, and Gson writes it as a JSON object of string pairs.
     */
    @SerializedName("Parameters")
    private HashMap<String, String> parameters;

    public RequestTransactionAuthenticationService(List<ExtendedPropertie> extendedProperties, Boolean transactionLevel, String transactionId, HashMap<String, String> parameters) {
        super(extendedProperties);
        this.transactionLevel = transactionLevel;
        this.transactionId = transactionId;
        this.parameters = parameters;
    }

    public Boolean getTransactionLevel() {
        return transactionLevel;
    }

    public void setTransactionLevel(Boolean transactionLevel) {
        this.transactionLevel = transactionLevel;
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
        // The parameters print through the map's own toString.
        return "RequestTransactionAuthenticationService{" +
                "transactionLevel=" + transactionLevel +
                ", transactionId='" + transactionId + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
