/*
 * Models a JSON reply made of the shared envelope fields that ResponseObject decodes, plus a
 * "Result" object of five text fields. Gson reads the "Result" key into the nested
 * ResponseBelneNexSendSmsResult and matches each of its fields to a JSON key by @SerializedName.
 * Callers read the nested object through getResult and then use its getters or public fields.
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

public class ResponseBelneNexSendSms extends ResponseObject {

    /**
     * The JSON key is "Result" with a capital R while the field is lower-case, and the annotation
     * is what joins them. A reply without that key leaves the field null, so callers must check
     * getResult before reading from it.
     */
    @SerializedName("Result")
    private ResponseBelneNexSendSmsResult result;

    /**
     * The first eight arguments go to ResponseObject unchanged and in the same order; only result
     * is kept in this class.
     */
    public ResponseBelneNexSendSms(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String ExtraInfo, String Link,
                                            ProgressObj Progress, Boolean Success, String Type, ResponseBelneNexSendSmsResult result) {
        super(Error, ApiMessages, MetaInfo, ExtraInfo, Link, Progress, Success, Type);
        this.result = result;
    }

    public ResponseBelneNexSendSmsResult getResult() {
        return result;
    }

    public void setResult(ResponseBelneNexSendSmsResult result) {
        this.result = result;
    }


    /**
     * Static nested class, so it can be created with new on its own, unlike the inner result
     * classes in several sibling responses. Its fields are public and can also be reached through
     * the getters and setters below.
     */
    public static class ResponseBelneNexSendSmsResult extends ResponseResultObject {
        @SerializedName("ErrorMessage")
        public String ErrorMessage;
        @SerializedName("ErrorCode")
        public String ErrorCode;
        @SerializedName("Status")
        public String Status;
        @SerializedName("StatusCode")
        public String StatusCode;
        @SerializedName("StatusMessage")
        public String StatusMessage;

        /**
         * ExtendedProperties is handed to ResponseResultObject. The five strings are stored as
         * given with no checks, so null or empty values pass through. StatusCode and ErrorCode are
         * text, so compare them as strings rather than as numbers.
         */
        public ResponseBelneNexSendSmsResult(List<ExtendedPropertie> ExtendedProperties, String errorMessage, String errorCode, String status, String statusCode, String statusMessage) {
            super(ExtendedProperties);
            this.ErrorMessage = errorMessage;
            this.ErrorCode = errorCode;
            this.Status = status;
            this.StatusCode = statusCode;
            this.StatusMessage = statusMessage;
        }

        public String getErrorCode() {
            return ErrorCode;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public String getStatus() {
            return Status;
        }

        public String getStatusCode() {
            return StatusCode;
        }

        public String getStatusMessage() {
            return StatusMessage;
        }

        public void setErrorCode(String errorCode) {
            ErrorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setStatusCode(String statusCode) {
            StatusCode = statusCode;
        }

        public void setStatusMessage(String statusMessage) {
            StatusMessage = statusMessage;
        }
    }
}
