/*
 * Wraps the reply to a transfer. The eight common values go to ResponseObject, and the JSON
 * "Result" object becomes a ResponseDfcuTransferResult that holds the transaction id and inherits
 * from ResponseFavouriteDraftObject.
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

public class ResponseDfcuTransfer extends ResponseObject {

    /**
     * A non-static inner class, so outside code needs an enclosing ResponseDfcuTransfer to
     * construct one. It is Serializable so it can be written out with Java serialization.
     */
    public class ResponseDfcuTransferResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * This key is lower camel case, unlike "Result". Gson matches it exactly, so a reply
         * sending "TransactionId" leaves this field null.
         */
        @SerializedName("transactionId")
        public String transactionId;

        public ResponseDfcuTransferResult(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }

    @SerializedName("Result")
    private ResponseDfcuTransferResult Result;

    /**
     * Passes the eight reply values to ResponseObject and keeps the result as given. this. is
     * needed because the parameter hides the field Result.
     */
    public ResponseDfcuTransfer(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String token, ResponseDfcuTransferResult Result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        this.Result = Result;
    }

    public ResponseDfcuTransferResult getResult() {
        return Result;
    }

    public void setResult(ResponseDfcuTransferResult Result) {
        this.Result = Result;
    }
}
