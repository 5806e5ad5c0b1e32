/*
 * Models the JSON reply to a mobile money payment. The envelope goes to ResponseObject, and
 * "Result" is parsed into a type that adds seven String status fields to those inherited from
 * ResponseFavouriteDraftObject. They form three groups: an overall status with its code and
 * message, the transaction's own status and reference, and an error code with its message. All are
 * kept as text, and none is checked or converted here.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseMobileMoneyPayment extends ResponseObject {

    /**
     * Gson fills this from "Result", or the constructor sets it. It stays null when the reply has
     * no such key.
     */
    @SerializedName("Result")
    private ResponseMobileMoneyPaymentResult Result;

    public ResponseMobileMoneyPayment(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseMobileMoneyPaymentResult Result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.Result = Result;
    }

    public ResponseMobileMoneyPaymentResult getResult() {
        return Result;
    }

    public void setResult(ResponseMobileMoneyPaymentResult result) {
        Result = result;
    }

    /**
     * Inherits the fields of ResponseFavouriteDraftObject and adds the status details below, so a
     * caller gets both from one result object.
     */
    public class ResponseMobileMoneyPaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * Fixes the Java serialization id of this result, so a serialized instance stays readable
         * after the class changes, as long as the fields stay compatible.
         */
        private static final long serialVersionUID = 68190604351045791L;
        /**
         * Status, StatusCode and StatusMessage come from keys separate from TransactionStatus and
         * TransactionReference. The reply can give them different values, and the class keeps each
         * one as sent.
         */
        @SerializedName("Status")
        private String status;
        @SerializedName("StatusCode")
        private String statusCode;
        @SerializedName("TransactionStatus")
        private String transactionStatus;
        @SerializedName("TransactionReference")
        private String transactionReference;
        @SerializedName("StatusMessage")
        private String statusMessage;
        /**
         * The error code and the error message come from separate keys, so either can be present
         * without the other. Each stays null when its key is absent.
         */
        @SerializedName("ErrorMessageCode")
        private String errorMessageCode;
        @SerializedName("ErrorMessage")
        private String errorMessage;

        /**
         * Runs ResponseFavouriteDraftObject's no-argument constructor first. It then copies the
         * seven values in this order: status, status code, transaction status, reference, status
         * message, error code, error message. All are Strings, so a swapped argument compiles
         * without complaint.
         */
        public ResponseMobileMoneyPaymentResult(String status, String statusCode, String transactionStatus, String transactionReference, String statusMessage, String errorMessageCode, String errorMessage) {
            super();
            this.status = status;
            this.statusCode = statusCode;
            this.transactionStatus = transactionStatus;
            this.transactionReference = transactionReference;
            this.statusMessage = statusMessage;
            this.errorMessageCode = errorMessageCode;
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getErrorMessageCode() {
            return errorMessageCode;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        /**
         * Returns the reference exactly as received, or null if the reply had no
         * "TransactionReference".
         */
        public String getTransactionReference() {
            return transactionReference;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setErrorMessageCode(String errorMessageCode) {
            this.errorMessageCode = errorMessageCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public void setTransactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

    }
}
