/*
 * Models the reply to an account-opening call: the ResponseObject envelope plus a "Result" object
 * carrying a success flag and an error message. The constructor hands the envelope values to super
 * and stores the result. The outer class has no accessor for it, so code in this package reads the
 * package-private field result directly.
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

public class ResponseBelteDorAccountOpening extends ResponseObject {


    /**
     * Non-static inner class: creating one with new needs an enclosing instance, as in outer.new
     * ResponseBelteDorAccountOpeningResult(true, null).
     */
    public class ResponseBelteDorAccountOpeningResult implements Serializable {
        /**
         * Primitive boolean, so an absent "Success" key leaves false rather than null.
         */
        @SerializedName("Success")
        private boolean Success;
        /**
         * Null when the reply sends no "ErrorMessage", so check it before showing it.
         */
        @SerializedName("ErrorMessage")
        private String ErrorMessage;

        public ResponseBelteDorAccountOpeningResult(boolean success, String errorMessage) {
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
     * Package-private, not private, which is what lets same-package code reach the result without
     * a getter.
     */
    @SerializedName("Result")
    ResponseBelteDorAccountOpeningResult result;

    public ResponseBelteDorAccountOpening(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, ResponseBelteDorAccountOpeningResult result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.result = result;
    }

}
