/*
 * Maps answers that confirm an operation. The envelope comes from ResponseObject, and a nested
 * "Result" object holds the boolean "OperationResult". The constructor passes the eight envelope
 * values up and stores the result unchanged. This gives two levels of nullable data: the result
 * object itself, and the boxed flag inside it.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;

import java.util.List;

/**
 * A yes/no confirmation of an operation, under Result.OperationResult.
 */
public class ResponseGenericConfirmation extends ResponseObject {

    /**
     * Serialization identity; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 14194310793001685L;

    /**
     * Null when the answer has no "Result" key, so a call chain like
     * getResult().getOperationResult() needs a null check first.
     */
    @SerializedName("Result")
    private ResponseGenericConfirmationResult result;

    public ResponseGenericConfirmation(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGenericConfirmationResult result) {
        // Status, RefreshAccounts and Headers are not set by this constructor and stay null.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGenericConfirmationResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericConfirmationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The envelope fields are not printed, because super.toString is not called.
        return "ResponseGenericConfirmation{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGenericConfirmationResult extends ResponseResultObject {

        private static final long serialVersionUID = 91790246466516453L;

        /**
         * A boxed Boolean that stays null when the key is missing; unboxing that null into a
         * boolean throws NullPointerException.
         */
        @SerializedName("OperationResult")
        private Boolean operationResult;

        public ResponseGenericConfirmationResult(List<ExtendedPropertie> extendedProperties, Boolean operationResult) {
            super(extendedProperties);
            this.operationResult = operationResult;
        }

        public Boolean getOperationResult() {
            return operationResult;
        }

        public void setOperationResult(Boolean operationResult) {
            this.operationResult = operationResult;
        }

        @Override
        public String toString() {
            return "ResponseGenericConfirmationResult{" +
                    "operationResult=" + operationResult +
                    '}';
        }
    }
}
