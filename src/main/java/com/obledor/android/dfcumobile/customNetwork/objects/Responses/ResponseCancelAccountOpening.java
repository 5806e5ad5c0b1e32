/*
 * Models the reply to cancelling an account opening. The envelope goes to ResponseObject, and the
 * "Result" body carries its own success flag and error message, read through the nested result's
 * getters.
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

public class ResponseCancelAccountOpening extends ResponseObject {

    /**
     * Package-private, unlike the private Result fields of the sibling responses, so classes in
     * this package can read or write it without the accessors.
     */
    @SerializedName("Result")
    ResponseCancelAccountOpeningResult result;

    public ResponseCancelAccountOpening(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId,ResponseCancelAccountOpeningResult result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.result = result;
    }

    public ResponseCancelAccountOpeningResult getResult() {
        return result;
    }

    public void setResult(ResponseCancelAccountOpeningResult result) {
        this.result = result;
    }

    public class ResponseCancelAccountOpeningResult implements Serializable {
        /**
         * Primitive boolean, so it cannot be null; if Gson finds no "Success" key, the field keeps
         * its default false, which looks the same as an explicit false.
         */
        @SerializedName("Success")
        private boolean Success;
        /**
         * This body-level message is separate from the envelope's ErrorObj, which ResponseObject
         * holds and callers read apart from it.
         */
        @SerializedName("ErrorMessage")
        private String ErrorMessage;

        public ResponseCancelAccountOpeningResult(boolean success, String errorMessage) {
            Success = success;
            ErrorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }
    }
}
