/*
 * Gson target for the reply that says whether a transaction may be executed and which credentials
 * it requires. Envelope fields go to ResponseObject, and the "Result" object becomes
 * ResponseTransactionAuthenticationServiceResult. That result holds the "AllowExecution" flag and
 * the TransactionCredential list from "RequestedCredentials". Unlike the other payload fields, the
 * flag is a primitive, so a missing key reads as false.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a transaction may run, and which credentials the user must give for it.
 */
public class ResponseTransactionAuthenticationService extends ResponseObject {

    private static final long serialVersionUID = 597070357504929532L;

    /**
     * Null when the JSON lacks "Result", so check it before calling isAllowExecution().
     */
    @SerializedName("Result")
    private ResponseTransactionAuthenticationServiceResult result;

    public ResponseTransactionAuthenticationService(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseTransactionAuthenticationServiceResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseTransactionAuthenticationServiceResult getResult() {
        return result;
    }

    public void setResult(ResponseTransactionAuthenticationServiceResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseTransactionAuthenticationService{" +
                "result=" + result +
                '}';
    }

    /**
     * Payload of "Result": the constructor hands extendedProperties to ResponseResultObject and
     * stores the flag and the list as given.
     */
    public static class ResponseTransactionAuthenticationServiceResult extends ResponseResultObject {

        private static final long serialVersionUID = 387825701647468231L;

        /**
         * This is a primitive boolean, so an absent key or a JSON null leaves it false, and such a
         * reply reads as execution not allowed.
         */
        @SerializedName("AllowExecution")
        private boolean allowExecution;
        /**
         * Null when the key is absent, and nothing here checks the list against allowExecution.
         */
        @SerializedName("RequestedCredentials")
        private ArrayList<TransactionCredential> requestedCredentials;

        public ResponseTransactionAuthenticationServiceResult(List<ExtendedPropertie> extendedProperties, boolean allowExecution, ArrayList<TransactionCredential> requestedCredentials) {
            super(extendedProperties);
            this.allowExecution = allowExecution;
            this.requestedCredentials = requestedCredentials;
        }

        /**
         * Uses the JavaBean "is" prefix for a primitive boolean rather than getAllowExecution.
         */
        public boolean isAllowExecution() {
            return allowExecution;
        }

        public void setAllowExecution(boolean allowExecution) {
            this.allowExecution = allowExecution;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public ArrayList<TransactionCredential> getRequestedCredentials() {
            return requestedCredentials;
        }

        public void setRequestedCredentials(ArrayList<TransactionCredential> requestedCredentials) {
            this.requestedCredentials = requestedCredentials;
        }

        @Override
        public String toString() {
            // Prints the flag and the list; each credential appears through its own toString.
            return "ResponseTransactionAuthenticationServiceResult{" +
                    "allowExecution=" + allowExecution +
                    ", requestedCredentials=" + requestedCredentials +
                    '}';
        }
    }
}
