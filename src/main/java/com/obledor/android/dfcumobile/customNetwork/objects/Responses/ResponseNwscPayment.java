/*
 * Carries the response to an NWSC payment. The shared envelope is handled by ResponseObject, and
 * the "Result" object maps to a ResponseNwscPaymentResult whose only own field is the transaction
 * identifier under the JSON key "TransationId".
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

public class ResponseNwscPayment extends ResponseObject {

    @SerializedName("Result")
    private ResponseNwscPaymentResult Result;

    public ResponseNwscPayment(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponseNwscPaymentResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponseNwscPaymentResult getResult() {
        return this.Result;
    }

    public void setResult( ResponseNwscPaymentResult result) {
        Result = result;
    }

    /**
     * Inner class, so new needs an enclosing ResponseNwscPayment. It inherits what
     * ResponseFavouriteDraftObject declares, and its constructor implicitly calls that class's
     * no-argument constructor.
     */
    public class ResponseNwscPaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * The annotation value must match the server's key exactly as spelled, or Gson leaves this
         * field null.
         */
        @SerializedName("TransationId")
        public String TransationId;

        public ResponseNwscPaymentResult(String transationId) {
            TransationId = transationId;
        }

        
        public  String getTransationId() {
            return TransationId;
        }

        public void setTransationId( String transationId) {
            TransationId = transationId;
        }
    }
}
