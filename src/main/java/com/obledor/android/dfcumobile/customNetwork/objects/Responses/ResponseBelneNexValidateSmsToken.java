/*
 * Models a JSON reply with the envelope fields that ResponseObject decodes and a "Result" object
 * holding a success text, an error message, a status code and a token validity flag. Gson matches
 * each nested field to its JSON key through @SerializedName, and getResult hands the nested object
 * to callers.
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

public class ResponseBelneNexValidateSmsToken extends ResponseObject {
    @SerializedName("Result")
    private ResponseBelneNexValidateSmsTokenResult result;

    public ResponseBelneNexValidateSmsToken(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String ExtraInfo, String Link,
                                                     ProgressObj Progress, Boolean Success, String Type, ResponseBelneNexValidateSmsTokenResult result) {
        super(Error, ApiMessages, MetaInfo, ExtraInfo, Link, Progress, Success, Type);
        this.result = result;
    }

    public ResponseBelneNexValidateSmsTokenResult getResult() {
        return result;
    }

    public void setResult(ResponseBelneNexValidateSmsTokenResult result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built directly without an enclosing response instance.
     */
    public static class ResponseBelneNexValidateSmsTokenResult extends ResponseResultObject {
        /**
         * This is the "Success" key inside the Result object, held as a String. It is separate
         * from the Boolean Success that the constructor passes up to the envelope, and nothing
         * here keeps the two in agreement.
         */
        @SerializedName("Success")
        public String Success;
        @SerializedName("ErrorMessage")
        public String errorMessage;
        @SerializedName("StatusCode")
        public String statusCode;
        /**
         * A primitive boolean, so it can never be null. When the JSON key is missing it keeps its
         * default of false, which reads the same as an explicit false.
         */
        @SerializedName("IsTokenValid")
        public boolean isTokenValid;

        /**
         * Each argument is stored as given, and ExtendedProperties is handed to
         * ResponseResultObject.
         */
        public ResponseBelneNexValidateSmsTokenResult(List<ExtendedPropertie> ExtendedProperties, String success, String errorMessage, String statusCode, boolean isTokenValid) {
            super(ExtendedProperties);
            this.Success = success;
            this.errorMessage = errorMessage;
            this.statusCode = statusCode;
            this.isTokenValid = isTokenValid;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public boolean getIsTokenValid() {
            return isTokenValid;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getSuccess() {
            return Success;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setIsTokenValid(boolean isTokenValid) {
            this.isTokenValid = isTokenValid;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setSuccess(String success) {
            Success = success;
        }
    }
}
