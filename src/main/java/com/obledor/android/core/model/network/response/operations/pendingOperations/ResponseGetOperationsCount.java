/*
 * Gson model of the reply giving how many operations wait for authorisation: the envelope comes
 * from ResponseObject and the "Result" key becomes ResponseGetOperationsCountResult, which holds
 * only the "Count" number.
 */
package com.obledor.android.core.model.network.response.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * How many operations wait for authorisation.
 */
public class ResponseGetOperationsCount extends ResponseObject {

    private static final long serialVersionUID = 500200023960842159L;

    /**
     * Null when the reply has no "Result"; calling getResult().getCount() then throws
     * NullPointerException.
     */
    @SerializedName("Result")
    private ResponseGetOperationsCountResult result;

    public ResponseGetOperationsCount(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGetOperationsCountResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGetOperationsCountResult getResult() {
        return result;
    }

    public void setResult(ResponseGetOperationsCountResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetOperationsCount{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGetOperationsCountResult extends ResponseResultObject {

        private static final long serialVersionUID = 157104710796667221L;

        /**
         * Boxed Integer that is null when "Count" is absent, so using it as an int without a check
         * throws on unboxing; a JSON number outside the int range makes Gson fail while parsing.
         */
        @SerializedName("Count")
        private Integer count;

        /**
         * Stores count as given, so a count of zero and a null count stay distinct.
         */
        public ResponseGetOperationsCountResult(List<ExtendedPropertie> extendedProperties, Integer count) {
            super(extendedProperties);
            this.count = count;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "ResponseGetOperationsCountResult{" +
                    "count=" + count +
                    '}';
        }
    }
}
