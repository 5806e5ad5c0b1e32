/*
 * Carries a challenge request: a transaction id under "TransactionId" and the authentication data
 * under "AuthenticationData", next to the inherited extended properties. There is no logic here.
 * The constructor hands the properties list to RequestObject and stores the other two values as
 * given, and the setters can replace them later.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Asks the server for a challenge (for example the matrix card positions) for the given
 * authentication data.
 */
public class RequestChallenge extends RequestObject {

    @SerializedName("TransactionId")
    private String transactionId;
    @SerializedName("AuthenticationData")
    private AuthenticationData authenticationData;

    public RequestChallenge(List<ExtendedPropertie> extendedProperties, String transactionId, AuthenticationData authenticationData) {
        super(extendedProperties);
        this.transactionId = transactionId;
        this.authenticationData = authenticationData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public AuthenticationData getAuthenticationData() {
        return authenticationData;
    }

    public void setAuthenticationData(AuthenticationData authenticationData) {
        this.authenticationData = authenticationData;
    }

    @Override
    public String toString() {
        // Unlike the login bodies, nothing is masked here. authenticationData prints through its
        // own toString, and the base-class list does not appear.
        return "RequestChallenge{" +
                "transactionId='" + transactionId + '\'' +
                ", authenticationData=" + authenticationData +
                '}';
    }
}
