/*
 * Models the JSON reply to a letter-of-guarantee request. The envelope goes to ResponseObject, and
 * "Result" carries a success value and an error message. The constructor takes only envelope
 * values, so the result is filled by Gson or set later with setResult.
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

public class ResponseLetterOfGuarantee extends ResponseObject {

    @SerializedName("Result")
    private ResponseLetterOfGuaranteeResult Result;

    /**
     * Builds a reply from envelope values only. getResult() returns null until setResult is
     * called.
     */
    public ResponseLetterOfGuarantee(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
    }

    public ResponseLetterOfGuaranteeResult getResult() {
        return Result;
    }

    public void setResult(ResponseLetterOfGuaranteeResult result) {
        Result = result;
    }


    public class ResponseLetterOfGuaranteeResult implements Serializable {

        /**
         * Read from the "ErrorMessage" key. The field is public, so it is readable without the
         * getter.
         */
        @SerializedName("ErrorMessage")
        public String errorMessage;

        /**
         * Kept as the String read from the "Success" key, so callers compare text rather than test
         * a boolean; no parsing happens here.
         */
        @SerializedName("Success")
        public String success;


        public ResponseLetterOfGuaranteeResult(String errorMessage, String success) {
            this.errorMessage = errorMessage;
            this.success = success;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getSuccess() {
            return success;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }

}
