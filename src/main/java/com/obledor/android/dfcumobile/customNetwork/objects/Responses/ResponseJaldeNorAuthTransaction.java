/*
 * Models the response to a transaction authorisation call: the ResponseObject envelope plus a
 * "Result" object that extends ResponseResultObject with a nullable success flag. This class uses
 * the five-argument super constructor, which takes success before metaInfo and has no operationId,
 * timestamp or progress.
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

public class ResponseJaldeNorAuthTransaction extends ResponseObject {

    @SerializedName("Result")
    private ResponseJaldeNorAuthTransactionResult result;

    /**
     * Positions matter: success is third and metaInfo fourth here, unlike the eight-argument form
     * used by the account responses.
     */
    public ResponseJaldeNorAuthTransaction(ErrorObj error, List<ApiMessages> resultMessages, Boolean success, MetaInfoObj metaInfo, String exceptionId, ResponseJaldeNorAuthTransactionResult result) {
        super(error, resultMessages, success, metaInfo, exceptionId);
        this.result = result;
    }

    public ResponseJaldeNorAuthTransactionResult getResult() {
        return result;
    }

    public void setResult(ResponseJaldeNorAuthTransactionResult result) {
        this.result = result;
    }

    /**
     * Inherits the extended-property list from ResponseResultObject, passed up through
     * super(extendedProperties).
     */
    public class ResponseJaldeNorAuthTransactionResult extends ResponseResultObject {
        /**
         * Boxed Boolean: null when the key is missing, so if (result.getSuccess()) throws
         * NullPointerException; Boolean.TRUE.equals(result.getSuccess()) treats null as false.
         */
        @SerializedName("Success")
        private Boolean success;

        public ResponseJaldeNorAuthTransactionResult(List<ExtendedPropertie> extendedProperties, Boolean success) {
            super(extendedProperties);
            this.success = success;
        }

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

    }
}
