/*
 * Models the response to an onboarding request: the ResponseObject envelope plus a "Result" object
 * holding a message and a success flag. Unlike the other result holders in this package, the
 * nested class is static, so it can be built without an outer instance. The constructor forwards
 * the envelope to super and stores the result for getResult and setResult.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseRequestOnboardingProcess extends ResponseObject {

    public static class ResponseRequestOnboardingProcessResult {
        /**
         * Public and keyed "Message", not "ErrorMessage", so it is reachable both directly and
         * through getErrorMessage and setErrorMessage.
         */
        @SerializedName("Message")
        public String Message;
        /**
         * Primitive boolean: an absent "Success" key leaves false.
         */
        @SerializedName("Success")
        private boolean Success;

        /**
         * success is auto-unboxed into the primitive field, so passing null throws
         * NullPointerException; errorMessage fills Message.
         */
        public ResponseRequestOnboardingProcessResult(Boolean success, String errorMessage) {
            Message = errorMessage;
            Success = success;
        }

        public String getErrorMessage() {
            return Message;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setErrorMessage(String errorMessage) {
            this.Message = errorMessage;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }
    }

    /**
     * Capitalised name; the JSON key comes from the annotation, and the constructor parameter of
     * the same name shadows it, hence this.Result.
     */
    @SerializedName("Result")
    private ResponseRequestOnboardingProcessResult Result;

    public ResponseRequestOnboardingProcess(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, ResponseRequestOnboardingProcessResult Result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.Result = Result;
    }

    public ResponseRequestOnboardingProcessResult getResult() {
        return Result;
    }

    public void setResult(ResponseRequestOnboardingProcessResult Result) {
        this.Result = Result;
    }

}
