/*
 * Models the reply to a saving-account opening call: the ResponseObject envelope plus a "Result"
 * object holding a success flag and an error message. The constructor passes the envelope to super
 * and stores the result, which getResult and setResult read and replace.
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

public class ResponseSavingAccountOpening extends ResponseObject {

    /**
     * Non-static inner class marked Serializable; creating one with new needs an enclosing
     * ResponseSavingAccountOpening instance.
     */
    public class ResponseSavingAccountOpeningResult implements Serializable {
        /**
         * Primitive boolean: when "Success" is absent it stays false, so a missing flag reads the
         * same as a failure.
         */
        @SerializedName("Success")
        private boolean Success;
        /**
         * Capitalised to match the key; null when no "ErrorMessage" is sent, so check it before
         * showing it.
         */
        @SerializedName("ErrorMessage")
        private String ErrorMessage;

        public ResponseSavingAccountOpeningResult(boolean success, String errorMessage) {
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

    /**
     * Package-private, so code in this package can read it directly as well as through getResult.
     */
    @SerializedName("Result")
    ResponseSavingAccountOpeningResult result;

    /**
     * Envelope order is error, resultMessages, metaInfo, operationId, timestamp, progress,
     * success, exceptionId; result is stored last.
     */
    public ResponseSavingAccountOpening(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, ResponseSavingAccountOpeningResult result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.result = result;
    }

    public ResponseSavingAccountOpeningResult getResult() {
        return result;
    }

    public void setResult(ResponseSavingAccountOpeningResult result) {
        this.result = result;
    }

}
