/*
 * Wraps the reply to a data bundle payment. The eight common values go to ResponseObject, and the
 * JSON "Result" object becomes a ResponseDataBundlePaymentResult holding a response id, a code and
 * a status. Because that result extends ResponseFavouriteDraftObject, it also carries whatever
 * that superclass defines.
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

public class ResponseDataBundlePayment extends ResponseObject {

    /**
     * A non-static inner class, so outside code needs an enclosing ResponseDataBundlePayment to
     * build one (outer.new ...). It implements Serializable so it can be written out with Java
     * serialization.
     */
    public class ResponseDataBundlePaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        @SerializedName("ResponseId")
        public String ResponseId;
        @SerializedName("Code")
        public String Code;
        @SerializedName("Status")
        public String Status;

        /**
         * Has no explicit super call, so Java runs the no-argument constructor of
         * ResponseFavouriteDraftObject before these assignments.
         */
        public ResponseDataBundlePaymentResult(String responseId, String code, String status) {
            ResponseId = responseId;
            Code = code;
            Status = status;
        }

        public String getCode() {
            return Code;
        }

        public String getResponseId() {
            return ResponseId;
        }

        public String getStatus() {
            return Status;
        }

        public void setCode(String code) {
            Code = code;
        }

        public void setResponseId(String responseId) {
            ResponseId = responseId;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }

    @SerializedName("Result")
    private ResponseDataBundlePaymentResult Result;

    public ResponseDataBundlePayment(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj,
            String requestId, String sessionId, ProgressObj progressObj, Boolean success, String token,
            ResponseDataBundlePaymentResult Result) {
        // Forwards the eight reply values to ResponseObject and keeps the result as given, which
        // may be null.
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        this.Result = Result;
    }

    public ResponseDataBundlePaymentResult getResult() {
        return Result;
    }

    public void setResult(ResponseDataBundlePaymentResult Result) {
        this.Result = Result;
    }
}
