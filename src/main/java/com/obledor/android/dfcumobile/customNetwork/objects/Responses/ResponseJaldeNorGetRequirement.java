/*
 * Models the response that fetches a requirement value: the ResponseObject envelope plus a
 * "Result" object that extends ResponseResultObject with one integer under "JaldeNorRequirement".
 * The eight-argument super constructor is used, as in ResponseJaldeNorCreateTransaction, whose
 * result carries the same key as a String.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseJaldeNorGetRequirement extends ResponseObject {

    @SerializedName("Result")
    private ResponseJaldeNorGetRequirementResult result;

    /**
     * The envelope values go to super in their given order; only the result object is kept in this
     * class.
     */
    public ResponseJaldeNorGetRequirement(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, ResponseJaldeNorGetRequirementResult result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.result = result;
    }

    public ResponseJaldeNorGetRequirementResult getResult() {
        return result;
    }

    public void setResult(ResponseJaldeNorGetRequirementResult result) {
        this.result = result;
    }

    /**
     * Inner class, so creating one with new needs an enclosing ResponseJaldeNorGetRequirement
     * instance.
     */
    public class ResponseJaldeNorGetRequirementResult extends ResponseResultObject {
        /**
         * Boxed Integer: a missing key leaves null. Comparing it with the String from the
         * create-transaction result needs a conversion, e.g. String.valueOf(2) equals "2".
         */
        @SerializedName("JaldeNorRequirement")
        private Integer jaldeNorRequirement;

        /**
         * Extended properties go to ResponseResultObject; the requirement is stored as passed,
         * null included.
         */
        public ResponseJaldeNorGetRequirementResult(List<ExtendedPropertie> extendedProperties, Integer jaldeNorRequirement) {
            super(extendedProperties);
            this.jaldeNorRequirement = jaldeNorRequirement;
        }

        public Integer getJaldeNorRequirement() {
            return jaldeNorRequirement;
        }

        public void setJaldeNorRequirement(Integer jaldeNorRequirement) {
            this.jaldeNorRequirement = jaldeNorRequirement;
        }
    }
}
