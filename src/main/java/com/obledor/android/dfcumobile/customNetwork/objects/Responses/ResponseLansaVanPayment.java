/*
 * Models a payment reply whose payload, under "Result", carries a status, reference and serial
 * numbers, a transaction id and a receipt number. The outer class passes the envelope values to
 * its superclass and exposes the payload through getResult() and setResult(). The nested class is
 * a plain holder that Gson fills from lowercase keys.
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

public class ResponseLansaVanPayment extends ResponseObject {

    @SerializedName("Result")
    private ResponseUraPaymentResult Result;

    /**
     * The last parameter is typed as this file's nested ResponseUraPaymentResult, not the one
     * nested in ResponseUraPayment, so callers must pass an instance of this class.
     */
    public ResponseLansaVanPayment(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String sessionId, String requestDate, ProgressObj progressObj, Boolean success, String hashKey, ResponseUraPaymentResult Result) {
        super(error, messages, meta, sessionId, requestDate, progressObj, success, hashKey);
        this.Result = Result;
    }

    public ResponseUraPaymentResult getResult() {
        return Result;
    }

    public void setResult(ResponseUraPaymentResult result) {
        this.Result = result;
    }

    /**
     * Shares its simple name with ResponseUraPayment.ResponseUraPaymentResult but is a separate
     * class with different fields. Outside this file, qualify it with ResponseLansaVanPayment to get
     * this one.
     */
    public static class ResponseUraPaymentResult extends ResponseFavouriteDraftObject implements Serializable  {

        /**
         * Fixed id for Java serialization, which this class opts into by implementing
         * Serializable; altering it breaks reading copies written with the old id.
         */
        private static final long serialVersionUID = 5983520968466752438L;

        /**
         * These keys are lowercase camelCase, unlike the capitalised keys in
         * ResponseLansaVanDetails. Gson matches case-sensitively, so "ResponseStatus" would not
         * bind.
         */
        @SerializedName("responseStatus")
        private String responseStatus;
        @SerializedName("referenceNumber")
        private String referenceNumber;
        @SerializedName("serialNumber")
        private String serialNumber;
        /**
         * The transaction arrives as "transactionId"; the class of the same simple name in
         * ResponseUraPayment reads "transactionNumber" instead, so the two payloads are not
         * interchangeable.
         */
        @SerializedName("transactionId")
        private String transactionId;
        @SerializedName("receiptNumber")
        private String receiptNumber;

        /**
         * There is no extended-properties argument and no explicit super call, so the superclass's
         * no-argument constructor runs first. The five Strings are positional and share one type,
         * so their order must match the declaration.
         */
        public ResponseUraPaymentResult(String responseStatus, String referenceNumber, String serialNumber, String transactionId, String receiptNumber){
            this.responseStatus = responseStatus;
            this.referenceNumber = referenceNumber;
            this.serialNumber = serialNumber;
            this.transactionId = transactionId;
            this.receiptNumber = receiptNumber;
        }

        public String getReceiptNumber() {
            return receiptNumber;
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

        public String getTransactionId() {
            return transactionId;
        }

        public void setReceiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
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

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }

}
