/*
 * Models the response to a register-code check: the ResponseObject envelope plus a "Result" object
 * that extends ResponseResultObject with an integer status and an error message. The five-argument
 * super constructor is used, taking success before metaInfo. Its nested type has the same fields
 * and keys as the one in ResponseJaldeNorCheckTransaction, but the two are separate classes, so a
 * change to one is not picked up by the other.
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

public class ResponseJaldeNorCheckRegisterCode extends ResponseObject {

    @SerializedName("Result")
    private ResponseJaldeNorCheckRegisterCodeResult result;

    /**
     * Success comes third and metaInfo fourth, matching the five-argument super constructor.
     */
    public ResponseJaldeNorCheckRegisterCode(ErrorObj error, List<ApiMessages> resultMessages, Boolean success, MetaInfoObj metaInfo, String exceptionId, ResponseJaldeNorCheckRegisterCodeResult result) {
        super(error, resultMessages, success, metaInfo, exceptionId);
        this.result = result;
    }

    public ResponseJaldeNorCheckRegisterCodeResult getResult() {
        return result;
    }

    public void setResult(ResponseJaldeNorCheckRegisterCodeResult result) {
        this.result = result;
    }

    /**
     * Inner class: new needs an enclosing ResponseJaldeNorCheckRegisterCode; extended properties
     * go up to ResponseResultObject.
     */
    public class ResponseJaldeNorCheckRegisterCodeResult extends ResponseResultObject {
        /**
         * Boxed Integer: null when "Status" is absent, so unboxing it, as in switch (getStatus()),
         * throws NullPointerException.
         */
        @SerializedName("Status")
        private Integer status;
        @SerializedName("ErrorMessage")
        private String errorMessage;

        /**
         * The errorMsg argument fills errorMessage, which maps to the "ErrorMessage" key; both
         * values are stored as passed, null included.
         */
        public ResponseJaldeNorCheckRegisterCodeResult(List<ExtendedPropertie> extendedProperties, Integer status, String errorMsg) {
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
