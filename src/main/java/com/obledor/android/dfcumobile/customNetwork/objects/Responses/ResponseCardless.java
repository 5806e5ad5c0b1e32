/*
 * Holds the reply to a cardless request. Envelope fields go to ResponseObject, and the "Result"
 * body carries a voucher reference, a secret code and a transaction reference, each a String. The
 * three values are independent, and nothing here parses or checks them.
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

public class ResponseCardless extends ResponseObject {

    @SerializedName("Result")
    private ResponseCardlessResult Result;

    public ResponseCardless(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ResponseCardlessResult Result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.Result = Result;
    }

    public ResponseCardlessResult getResult() {
        return Result;
    }

    public void setResult(ResponseCardlessResult Result) {
        this.Result = Result;
    }

    /**
     * Inner class, so each instance belongs to an enclosing ResponseCardless.
     */
    public class ResponseCardlessResult implements Serializable {

        @SerializedName("VoucherReference")
        public String voucherReference;
        /**
         * Held as plain text in a public field, so it can be read directly as well as through
         * getSecretCode, and it is written out with the object whenever the result is serialized.
         */
        @SerializedName("SecretCode")
        public String secretCode;
        /**
         * Kept apart from the envelope's responseId; the two come from different JSON keys.
         */
        @SerializedName("TransactionReference")
        public String transactionReference;

        /**
         * Arguments go voucher, secret, transaction; all three are Strings, so swapping two of
         * them still compiles.
         */
        public ResponseCardlessResult(String voucherReference, String secretCode, String transactionReference) {
            this.voucherReference = voucherReference;
            this.secretCode = secretCode;
            this.transactionReference = transactionReference;
        }

        public String getSecretCode() {
            return secretCode;
        }

        public String getTransactionReference() {
            return transactionReference;
        }

        public String getVoucherReference() {
            return voucherReference;
        }

        public void setSecretCode(String secretCode) {
            this.secretCode = secretCode;
        }

        public void setTransactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
        }

        public void setVoucherReference(String voucherReference) {
            this.voucherReference = voucherReference;
        }
    }
}
