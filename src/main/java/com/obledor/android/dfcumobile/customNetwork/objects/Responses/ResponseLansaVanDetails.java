/*
 * Models a JSON reply whose payload, under the "Result" key, carries a status, reference and
 * serial numbers, entity code and name, an amount, an account code and an auth token with its
 * signature. The outer class passes the shared envelope values to its superclass and exposes the
 * payload through getResult(). Gson binds each JSON key to the field named in its @SerializedName
 * annotation, so a key spelled differently in the reply leaves that field null instead of failing.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ResponseLansaVanDetails extends ResponseObject {

    @SerializedName("Result")
    private ResponseLansaVanDetailsResult Result;

    /**
     * Passes the eight envelope values to the superclass in the order its constructor declares
     * them and keeps only Result here; the payload is stored as given, so a null argument gives a
     * null getResult().
     */
    public ResponseLansaVanDetails(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String sessionId, String requestDate, ProgressObj progressObj, Boolean success, String hashKey, ResponseLansaVanDetailsResult Result) {
        super(error, messages, meta, sessionId, requestDate, progressObj, success, hashKey);
        this.Result = Result;
    }

    public ResponseLansaVanDetailsResult getResult() {
        return Result;
    }

    public void setResult(ResponseLansaVanDetailsResult Result) {
        this.Result = Result;
    }

    /**
     * Static nested, so it can be created and deserialized without an outer instance; the
     * extended-properties list goes only to the superclass constructor.
     */
    public static class ResponseLansaVanDetailsResult extends ResponseResultObject {

        /**
         * Fixed id used by Java serialization; changing it stops previously serialized copies of
         * this class from being read back.
         */
        private static final long serialVersionUID = 716918690447726641L;

        /**
         * The status arrives as free text; nothing in this class checks or converts it.
         */
        @SerializedName("ResponseStatus")
        private String responseStatus;
        @SerializedName("ReferenceNumber")
        private String referenceNumber;
        @SerializedName("SerialNumber")
        private String serialNumber;
        @SerializedName("EntityCode")
        private String entityCode;
        @SerializedName("EntityName")
        private String entityName;
        /**
         * BigDecimal keeps the amount exactly as written in the JSON number, with no binary
         * rounding; compare values with compareTo, since equals also compares scale and treats 2.0
         * and 2.00 as different.
         */
        @SerializedName("Amount")
        private BigDecimal amount;
        @SerializedName("AccountCode")
        private String accountCode;
        /**
         * The token and its signature are two separate strings with their own setters; nothing
         * here ties one to the other.
         */
        @SerializedName("AuthToken")
        private String authToken;
        @SerializedName("AuthTokenSignature")
        private String authTokenSignature;

        /**
         * All eight String parameters share one type, so passing two in the wrong order compiles
         * without error; the BigDecimal amount sits sixth, between entityName and accountCode.
         */
        public ResponseLansaVanDetailsResult(List<ExtendedPropertie> extendedProperties, String responseStatus, String referenceNumber,
                                           String serialNumber, String entityCode, String entityName, BigDecimal amount,
                                           String accountCode, String authToken, String authTokenSignature) {
            super(extendedProperties);
            this.responseStatus = responseStatus;
            this.referenceNumber = referenceNumber;
            this.serialNumber = serialNumber;
            this.entityCode = entityCode;
            this.entityName = entityName;
            this.amount = amount;
            this.accountCode = accountCode;
            this.authToken = authToken;
            this.authTokenSignature = authTokenSignature;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getAuthTokenSignature() {
            return authTokenSignature;
        }

        public String getEntityCode() {
            return entityCode;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public String getResponseStatus() {
            return responseStatus;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public void setAuthTokenSignature(String authTokenSignature) {
            this.authTokenSignature = authTokenSignature;
        }

        public void setEntityCode(String entityCode) {
            this.entityCode = entityCode;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public void setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        public void setResponseStatus(String responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

}
