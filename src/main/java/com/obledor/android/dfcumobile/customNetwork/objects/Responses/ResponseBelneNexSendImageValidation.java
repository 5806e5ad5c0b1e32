/*
 * Wraps the reply after an image is sent for checking. The eight common values go to
 * ResponseObject, and the JSON "Result" object becomes a
 * ResponseBelneNexSendImageValidationResult. That object extends ResponseResultObject and holds a
 * success marker, an error message, a status code and the account number and code as strings.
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

public class ResponseBelneNexSendImageValidation extends ResponseObject {

    /**
     * Static, so Gson and callers can create it on its own. The extended properties travel through
     * ResponseResultObject.
     */
    public static class ResponseBelneNexSendImageValidationResult extends ResponseResultObject {


        /**
         * A String rather than a boolean, read from "Success". It is separate from the outer
         * Boolean success given to ResponseObject.
         */
        @SerializedName("Success")
        public String Success;
        @SerializedName("ErrorMessage")
        public String ErrorMessage;
        @SerializedName("StatusCode")
        public String StatusCode;
        /**
         * Both account fields are filled only if the reply carries their keys. Otherwise they stay
         * null, so callers should check them before use.
         */
        @SerializedName("AccountNumber")
        public String AccountNumber;
        @SerializedName("AccountCode")
        public String AccountCode;

        public ResponseBelneNexSendImageValidationResult(List<ExtendedPropertie> extendedProperties,
                String Success, String ErrorMessage, String StatusCode, String AccountNumber, String AccountCode) {
            // Hands the extended properties list to ResponseResultObject first, as Java requires,
            // and then copies the five strings.
            super(extendedProperties);
            this.Success = Success;
            this.ErrorMessage = ErrorMessage;
            this.StatusCode = StatusCode;
            this.AccountNumber = AccountNumber;
            this.AccountCode = AccountCode;
        }

        public String getAccountCode() {
            return AccountCode;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public String getStatusCode() {
            return StatusCode;
        }

        public String getSuccess() {
            return Success;
        }

        public void setAccountCode(String AccountCode) {
            this.AccountCode = AccountCode;
        }

        public void setAccountNumber(String AccountNumber) {
            this.AccountNumber = AccountNumber;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }

        public void setStatusCode(String StatusCode) {
            this.StatusCode = StatusCode;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }
    }

    /**
     * Keyed "Result" for Gson. The field shares its name with the constructor and setter
     * parameters, so those must write this.Result.
     */
    @SerializedName("Result")
    private ResponseBelneNexSendImageValidationResult Result;

    public ResponseBelneNexSendImageValidation(ErrorObj errorObj, List<ApiMessages> apiMessages,
            MetaInfoObj metaInfoObj, String requestId,
            String sessionId, ProgressObj progressObj, Boolean success, String token,
            ResponseBelneNexSendImageValidationResult Result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        // this. is needed because the parameter Result hides the field of the same name.
        this.Result = Result;
    }

    public ResponseBelneNexSendImageValidationResult getResult() {
        return Result;
    }

    public void setResult(ResponseBelneNexSendImageValidationResult Result) {
        this.Result = Result;
    }
}
