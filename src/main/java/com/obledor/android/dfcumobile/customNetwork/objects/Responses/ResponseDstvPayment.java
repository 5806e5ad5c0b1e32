/*
 * Models a JSON reply whose "Result" object carries a receipt number and a transaction number. It
 * also carries the FavouriteDraftId inherited from ResponseFavouriteDraftObject. Gson fills the
 * envelope from ResponseObject and all three nested fields by their @SerializedName keys.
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

public class ResponseDstvPayment extends ResponseObject {

    @SerializedName("Result")
    private ResponseDstvPaymentResult Result;

    public ResponseDstvPayment(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String ExtraInfo, String Link, ProgressObj Progress, Boolean Success, String Type, ResponseDstvPaymentResult result) {
        super(Error, ApiMessages, MetaInfo, ExtraInfo, Link, Progress, Success, Type);
        Result = result;
    }

    public ResponseDstvPaymentResult getResult() {
        return Result;
    }

    public void setResult(ResponseDstvPaymentResult result) {
        Result = result;
    }

    /**
     * Extending ResponseFavouriteDraftObject adds the "FavouriteDraftId" key to this result. The
     * constructor does not set that id, so it is filled only by decoding or by
     * setFavouriteDraftId. As an inner class, creating one in code needs an enclosing
     * ResponseDstvPayment.
     */
    public class ResponseDstvPaymentResult extends ResponseFavouriteDraftObject implements Serializable {
        /**
         * These keys start with a lower-case letter, unlike most keys in sibling responses. Gson
         * matches names case-sensitively, so a "ReceiptNumber" key in the JSON would not fill this
         * field.
         */
        @SerializedName("receiptNumber")
        public String receiptNumber;
        @SerializedName("transactionNumber")
        public String transactionNumber;

        public ResponseDstvPaymentResult(String receiptNumber, String transactionNumber) {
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
