/*
 * Models the response to an NSSF payment request for Gson. The shared envelope fields belong to
 * ResponseObject, and the "Result" JSON object becomes a ResponseNssfPaymentResult holding the
 * reference, signature and status the server returned. Callers read getResult() after
 * deserialisation, and it returns null when the payload had no "Result" key.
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

public class ResponseNssfPayment extends ResponseObject {

    @SerializedName("Result")
    private ResponseNssfPaymentResult Result;

    /**
     * Passes the eight envelope arguments unchanged to ResponseObject and stores result as given,
     * so the response can also be built in code without Gson.
     */
    public ResponseNssfPayment(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponseNssfPaymentResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponseNssfPaymentResult getResult() {
        return this.Result;
    }

    public void setResult( ResponseNssfPaymentResult result) {
        Result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing ResponseNssfPayment instance.
     * Serializable lets instances be written with Java serialisation.
     */
    public static class ResponseNssfPaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        @SerializedName("reference")
        public String reference;
        @SerializedName("signature")
        public String signature;
        /**
         * Boxed Integer that stays null when the key is absent, so unboxing it into an int without
         * a null check throws NullPointerException.
         */
        @SerializedName("status")
        public Integer status;

        public ResponseNssfPaymentResult(String reference, String signature, Integer status) {
            this.reference = reference;
            this.signature = signature;
            this.status = status;
        }

        public String getReference() {
            return reference;
        }

        public String getSignature() {
            return signature;
        }

        public Integer getStatus() {
            return status;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
