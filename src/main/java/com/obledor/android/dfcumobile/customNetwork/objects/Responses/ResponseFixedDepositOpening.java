/*
 * Models the reply to a fixed-deposit opening request: the envelope goes to ResponseObject and the
 * JSON key Result maps to a nested object holding a success flag and an error message.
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

public class ResponseFixedDepositOpening extends ResponseObject {

    /**
     * Package-private with no accessor in this class, so only code in the same package can read
     * the parsed outcome.
     */
    @SerializedName("Result")
    ResponseFixedDepositOpeningResult result;

    /**
     * The envelope arguments are passed on unchanged and in order before the result is stored.
     */
    public ResponseFixedDepositOpening(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, ResponseFixedDepositOpeningResult result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        this.result = result;
    }

    /**
     * Because this is an inner class, not static, its constructor needs an enclosing
     * ResponseFixedDepositOpening instance.
     */
    public class ResponseFixedDepositOpeningResult implements Serializable {

        /**
         * Primitive boolean, so it can never be null and reads false unless it is set.
         */
        @SerializedName("Success")
        private boolean Success;


        /**
         * Holds the server's text for a failed opening; nothing here ties it to Success, so both
         * values are kept as received.
         */
        @SerializedName("ErrorMessage")
        private String ErrorMessage;


        /**
         * Assigns to the capitalised fields, which the lowercase parameter names do not shadow.
         */
        public ResponseFixedDepositOpeningResult(boolean success, String errorMessage) {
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
