/*
 * Models the response to creating a transaction: the ResponseObject envelope plus a "Result"
 * object that extends ResponseResultObject with a transaction id, a duration, a deeplink URL, a
 * requirement value and a data string. Unlike the other JaldeNor responses with a status or flag,
 * it uses the eight-argument super constructor with operationId, timestamp and progress. Callers
 * read the nested values through getResult(), which is null when the JSON has no "Result" object.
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

public class ResponseJaldeNorCreateTransaction extends ResponseObject {

    /**
     * Inner, not static: code that builds one needs an enclosing instance, as in response.new
     * ResponseJaldeNorCreateTransactionResult(props, "id", 60, url, req, data).
     */
    public class ResponseJaldeNorCreateTransactionResult extends ResponseResultObject {
        /**
         * Null when "TransactionId" is absent; it is kept as text, so no numeric form is assumed.
         */
        @SerializedName("TransactionId")
        private String transactionId;
        /**
         * Boxed Integer: null when "Duration" is absent, so unboxing it for arithmetic throws
         * NullPointerException.
         */
        @SerializedName("Duration")
        private Integer duration;
        @SerializedName("DeeplinkURL")
        private String deeplinkURL;
        /**
         * Typed String here, while ResponseJaldeNorGetRequirement reads the same key as
         * Integer. Gson accepts a JSON number into a String field, but a non-numeric string fails
         * for Integer.
         */
        @SerializedName("JaldeNorRequirement")
        private String jaldeNorRequirement;
        /**
         * Kept as a raw string under "Data"; nothing here parses its contents.
         */
        @SerializedName("Data")
        private String data;

        /**
         * Four of the five value arguments are Strings, so swapping two of them still compiles.
         * Keep the order transactionId, duration, deeplinkURL, jaldeNorRequirement, data.
         */
        public ResponseJaldeNorCreateTransactionResult(List<ExtendedPropertie> extendedProperties, String transactionId, Integer duration, String deeplinkURL, String jaldeNorRequirement, String data) {
            super(extendedProperties);
            this.transactionId = transactionId;
            this.duration = duration;
            this.deeplinkURL = deeplinkURL;
            this.jaldeNorRequirement = jaldeNorRequirement;
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public String getDeeplinkURL() {
            return deeplinkURL;
        }

        public Integer getDuration() {
            return duration;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getJaldeNorRequirement() {
            return jaldeNorRequirement;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDeeplinkURL(String deeplinkURL) {
            this.deeplinkURL = deeplinkURL;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setJaldeNorRequirement(String jaldeNorRequirement) {
            this.jaldeNorRequirement = jaldeNorRequirement;
        }
    }

    /**
     * Null until parsed or set; getResult returns it as is.
     */
    @SerializedName("Result")
    private ResponseJaldeNorCreateTransactionResult result;

    /**
     * Eight envelope values go to super in the order error, resultMessages, metaInfo, operationId,
     * timestamp, progress, success, exceptionId.
     */
    public ResponseJaldeNorCreateTransaction(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, ResponseJaldeNorCreateTransactionResult result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.result = result;
    }

    public ResponseJaldeNorCreateTransactionResult getResult() {
        return result;
    }

    public void setResult(ResponseJaldeNorCreateTransactionResult result) {
        this.result = result;
    }
}
