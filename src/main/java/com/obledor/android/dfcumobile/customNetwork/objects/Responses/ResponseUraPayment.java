/*
 * Models a payment reply whose payload, under "Result", holds a receipt number and a transaction
 * number. The outer class forwards the envelope values to its superclass, and the nested class is
 * a public-field holder that Gson fills from lowercase keys.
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

public class ResponseUraPayment extends ResponseObject {

    @SerializedName("Result")
    private ResponseUraPaymentResult Result;

    public ResponseUraPayment(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String sessionId, String requestDate, ProgressObj progressObj, Boolean success, String hashKey, ResponseUraPaymentResult Result) {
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
     * Distinct from ResponseLansaVanPayment.ResponseUraPaymentResult despite the same simple name.
     * This one has only two fields and no serialVersionUID, so Java serialization derives the id
     * from the class shape, and the id changes when the fields change.
     */
    public static class ResponseUraPaymentResult extends ResponseFavouriteDraftObject implements Serializable {
        @SerializedName("receiptNumber")
        public String receiptNumber;
        @SerializedName("transactionNumber")
        public String transactionNumber;

        /**
         * Calls the superclass's no-argument constructor implicitly; both arguments are Strings,
         * so receipt and transaction number can be swapped without a compile error.
         */
        public ResponseUraPaymentResult(String receiptNumber, String transactionNumber){
            this.receiptNumber = receiptNumber;
            this.transactionNumber = transactionNumber;
        }

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setReceiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }
    }

}
