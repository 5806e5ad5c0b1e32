/*
 * Wraps the reply to a customer-record creation request. The eight common values go to
 * ResponseObject, and the JSON "Result" object becomes a ResponseBelneNexCreateCIFResult. That
 * object holds the outcome as plain strings: a success marker, the new customer id, entity,
 * service and status, plus error code, description, type and message. Its fields are public, so
 * callers can read them directly or through the getters.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseBelneNexCreateCIF extends ResponseObject {

    /**
     * Static, so Gson or any caller can build it without an enclosing ResponseBelneNexCreateCIF.
     */
    public static class ResponseBelneNexCreateCIFResult {


        /**
         * A String read from "Success". It is separate from the Boolean success that the outer
         * constructor passes to ResponseObject, and callers must check it by text comparison.
         */
        @SerializedName("Success")
        public String success;
        @SerializedName("ErrorMessage")
        public String errorMessage;
        /**
         * Filled from "CustId" and kept as text, so any leading zeros stay as sent.
         */
        @SerializedName("CustId")
        public String custId;
        @SerializedName("Entity")
        public String entity;
        @SerializedName("Service")
        public String service;
        @SerializedName("Status")
        public String status;
        /**
         * Each of the three error fields is filled only from its own key. When the reply leaves a
         * key out, that field stays null.
         */
        @SerializedName("ErrorCode")
        public String errorCode;
        @SerializedName("ErrorDescription")
        public String errorDescription;
        @SerializedName("ErrorType")
        public String errorType;

        public ResponseBelneNexCreateCIFResult(String success, String errorMessage, String custId,
                String entity,
                String service, String status, String errorCode, String errorDescription, String errorType) {
            this.success = success;
            this.errorMessage = errorMessage;
            this.custId = custId;
            this.entity = entity;
            this.service = service;
            this.status = status;
            this.errorCode = errorCode;
            this.errorDescription = errorDescription;
            this.errorType = errorType;
        }

        public String getCustId() {
            return custId;
        }

        public String getEntity() {
            return entity;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getErrorType() {
            return errorType;
        }

        public String getService() {
            return service;
        }

        public String getStatus() {
            return status;
        }

        public String getSuccess() {
            return success;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }

    /**
     * Keyed "Result" for Gson. The field name is capitalised too, which is why the code below has
     * to write this.Result.
     */
    @SerializedName("Result")
    private ResponseBelneNexCreateCIFResult Result;

    public ResponseBelneNexCreateCIF(ErrorObj errorObj, List<ApiMessages> apiMessages,
            MetaInfoObj metaInfoObj, String requestId,
            String sessionId, ProgressObj progressObj, Boolean success, String token,
            ResponseBelneNexCreateCIFResult Result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        // The parameter has the same name as the field, so this. is needed. A plain Result =
        // Result would assign the parameter to itself and leave the field null.
        this.Result = Result;
    }

    public ResponseBelneNexCreateCIFResult getResult() {
        return Result;
    }

    public void setResult(ResponseBelneNexCreateCIFResult Result) {
        this.Result = Result;
    }
}
