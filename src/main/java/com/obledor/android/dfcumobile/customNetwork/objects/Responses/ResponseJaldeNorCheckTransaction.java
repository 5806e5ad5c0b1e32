/*
 * Models the response to a transaction status check: the ResponseObject envelope plus a "Result"
 * object that extends ResponseResultObject with an integer status and an error message. Like the
 * other short JaldeNor responses, it calls the five-argument super constructor with success placed
 * before metaInfo. Callers reach the status and message through getResult(), which is null when
 * the reply has no "Result".
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseJaldeNorCheckTransaction extends ResponseObject {

    @SerializedName("Result")
    private ResponseJaldeNorCheckTransactionResult result;

    /**
     * Argument order follows super(error, resultMessages, success, metaInfo, exceptionId);
     * swapping success and metaInfo would not compile since their types differ.
     */
    public ResponseJaldeNorCheckTransaction(ErrorObj error, List<ApiMessages> resultMessages, Boolean success, MetaInfoObj metaInfo, String exceptionId, ResponseJaldeNorCheckTransactionResult result) {
        super(error, resultMessages, success, metaInfo, exceptionId);
        this.result = result;
    }

    public ResponseJaldeNorCheckTransactionResult getResult() {
        return result;
    }

    public void setResult(ResponseJaldeNorCheckTransactionResult result) {
        this.result = result;
    }

    /**
     * Inner class, so building one outside parsing needs an enclosing
     * ResponseJaldeNorCheckTransaction instance.
     */
    public class ResponseJaldeNorCheckTransactionResult extends ResponseResultObject {
        /**
         * Boxed Integer: a missing "Status" key leaves null, and comparing with getStatus() == 1
         * unboxes it and throws NullPointerException.
         */
        @SerializedName("Status")
        private Integer status;
        @SerializedName("ErrorMessage")
        private String errorMessage;

        /**
         * errorMsg is stored into errorMessage; the extended properties go to ResponseResultObject
         * first.
         */
        public ResponseJaldeNorCheckTransactionResult(List<ExtendedPropertie> extendedProperties, Integer status, String errorMsg) {
            super(extendedProperties);
            this.status = status;
            this.errorMessage = errorMsg;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Integer getStatus() {
            return status;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
