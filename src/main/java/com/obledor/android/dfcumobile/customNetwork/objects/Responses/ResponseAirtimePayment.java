/*
 * Models the JSON reply to an airtime payment. The shared envelope fields go up to ResponseObject
 * through the super constructor, and the body under the "Result" key is held in a nested result
 * object. Callers read that body through getResult, which is null if no body was supplied.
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

public class ResponseAirtimePayment extends ResponseObject {

    @SerializedName("Result")
    private ResponseAirtimePaymentResult Result;

    public ResponseAirtimePayment(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ResponseAirtimePaymentResult Result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.Result = Result;
    }

    public ResponseAirtimePaymentResult getResult() {
        return Result;
    }

    public void setResult(ResponseAirtimePaymentResult Result) {
        this.Result = Result;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing ResponseAirtimePayment,
     * and code outside needs an outer instance to build one.
     */
    public class ResponseAirtimePaymentResult extends ResponseFavouriteDraftObject implements Serializable {
        /**
         * Read from a "ResponseId" key inside the Result body; it is separate from the responseId
         * that the outer constructor hands to the envelope.
         */
        @SerializedName("ResponseId")
        public String ResponseId;

        public ResponseAirtimePaymentResult(String responseId) {
            this.ResponseId = responseId;
        }

        public String getResponseId() {
            return ResponseId;
        }

        public void setResponseId(String responseId) {
            ResponseId = responseId;
        }
    }
}
