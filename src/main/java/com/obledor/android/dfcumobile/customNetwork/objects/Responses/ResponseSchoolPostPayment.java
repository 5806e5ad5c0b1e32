/*
 * Models the answer to a school fees payment: the ResponseObject fields shared by responses plus a
 * Result that Gson fills from the JSON Result key. The result adds reference, receipt number and
 * status to whatever ResponseFavouriteDraftObject declares.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a school fees payment.
 */
public class ResponseSchoolPostPayment extends ResponseObject {

    /**
     * Null when the JSON has no Result key, so check it before reading the reference or receipt.
     */
    @SerializedName("Result")
    private ResponseSchoolPostPaymentResult result;

    /**
     * The first eight arguments go unchanged to ResponseObject; only result is kept here.
     */
    public ResponseSchoolPostPayment(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseSchoolPostPaymentResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseSchoolPostPaymentResult getResult() {
        return result;
    }

    public void setResult(ResponseSchoolPostPaymentResult result) {
        this.result = result;
    }

    /**
     * The reference, receipt and status of the payment; the draft id when it was saved as a
     * favourite draft.
     */
    public static class ResponseSchoolPostPaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * Reference and receipt number are separate strings; either is null when the answer lacks
         * its key.
         */
        @SerializedName("Reference")
        private String reference;

        @SerializedName("ReceiptNumber")
        private String receiptNumber;

        /**
         * A boxed Integer keeps an absent key as null, apart from an explicit 0; statusDescription
         * holds the text sent with it.
         */
        @SerializedName("Status")
        private Integer status;

        @SerializedName("StatusDescription")
        private String statusDescription;

        /**
         * Public no-argument constructor so Gson can create the result before it sets the fields.
         */
        public ResponseSchoolPostPaymentResult() {
        }

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public void setReceiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }
    }
}
