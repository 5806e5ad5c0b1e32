/*
 * Wraps the reply to a personal-details check. The eight common values go to ResponseObject, and
 * the JSON "Result" object becomes a ResponseBelneNexPersonalInformationValidationResult. That
 * object extends ResponseResultObject, so it carries the extended properties alongside a
 * reference, a validity flag, error and status texts, and a flag for an existing process.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseBelneNexPersonalInformationValidation extends ResponseObject {

    /**
     * Static, so it can be built without an outer instance. Its extended properties are passed on
     * through ResponseResultObject.
     */
    public static class ResponseBelneNexPersonalInformationValidationResult extends ResponseResultObject {

        @SerializedName("Reference")
        public String reference;
        /**
         * Unlike the other keys in this file, this one starts in lower case. Gson matches names
         * exactly, so a reply sending "IsValid" would leave this field false.
         */
        @SerializedName("isValid")
        public boolean isValid;
        @SerializedName("ErrorMessage")
        public String errorMessage;
        @SerializedName("ErrorCode")
        public String errorCode;
        @SerializedName("Status")
        public String status;
        @SerializedName("StatusCode")
        public String statusCode;
        @SerializedName("StatusMessage")
        public String statusMessage;
        /**
         * A boolean, so a reply without this key reads as false rather than null.
         */
        @SerializedName("HaveExistingProcess")
        public boolean haveExistingProcess;

        public ResponseBelneNexPersonalInformationValidationResult(
                List<ExtendedPropertie> extendedProperties, String reference, boolean isValid, String errorMessage,
                String errorCode, String status, String statusCode, String statusMessage, boolean haveExistingProcess) {
            // Must run before the other assignments because a Java constructor has to call super
            // first. The extended properties list is handed to ResponseResultObject as given.
            super(extendedProperties);
            this.reference = reference;
            this.isValid = isValid;
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
            this.status = status;
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
            this.haveExistingProcess = haveExistingProcess;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public boolean getHaveExistingProcess() {
            return haveExistingProcess;
        }

        public String getReference() {
            return reference;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        /**
         * Bean-style name for the isValid field. Its matching setter is setValid.
         */
        public boolean isValid() {
            return isValid;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setHaveExistingProcess(boolean haveExistingProcess) {
            this.haveExistingProcess = haveExistingProcess;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        /**
         * The parameter is named valid, so the field can be assigned without this.
         */
        public void setValid(boolean valid) {
            isValid = valid;
        }
    }

    /**
     * Capitalised field keyed "Result". Gson uses the annotation, not the Java name, to match it.
     */
    @SerializedName("Result")
    private ResponseBelneNexPersonalInformationValidationResult Result;

    public ResponseBelneNexPersonalInformationValidation(ErrorObj errorObj, List<ApiMessages> apiMessages,
            MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success,
            String token, ResponseBelneNexPersonalInformationValidationResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        // The parameter is lowercase result, so no this. is needed to reach the capitalised field.
        Result = result;
    }

    public ResponseBelneNexPersonalInformationValidationResult getResult() {
        return Result;
    }

    public void setResult(ResponseBelneNexPersonalInformationValidationResult result) {
        Result = result;
    }
}
