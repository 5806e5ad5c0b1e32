/*
 * Models a JSON reply whose "Result" object holds a rate, three value strings and a display rate,
 * all as text, plus one boolean flag. Gson fills the envelope from ResponseObject and the nested
 * fields by their @SerializedName keys. Callers read the nested object through getResult.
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

public class ResponseExchangesValue extends ResponseObject {

    @SerializedName("Result")
    private ResponseExchangesValueResult Result;

    /**
     * The eight envelope arguments go to ResponseObject in this order, and only result is stored
     * here.
     */
    public ResponseExchangesValue(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String transactionId, String requestId, ProgressObj progressObj, Boolean success, String pageInfo, ResponseExchangesValueResult result) {
        super(errorObj, apiMessages, metaInfoObj, transactionId, requestId, progressObj, success, pageInfo);
        Result = result;
    }

    public ResponseExchangesValueResult getResult() {
        return Result;
    }

    public void setResult(ResponseExchangesValueResult result) {
        Result = result;
    }

    /**
     * An inner (non-static) Serializable class that does not extend ResponseResultObject. Creating
     * one in code needs an enclosing ResponseExchangesValue.
     */
    public class ResponseExchangesValueResult implements Serializable {
        /**
         * Rate and the value fields are kept as strings, so whatever number format the JSON uses
         * is preserved. Callers must parse them before doing arithmetic.
         */
        @SerializedName("Rate")
        private String rate;
        @SerializedName("Value")
        private String value;
        @SerializedName("ValueDefaultCurrency")
        private String valueDefaultCurrency;
        @SerializedName("ValueTo")
        private String valueTo;
        /**
         * A primitive boolean, so a missing "SellingRate" key reads as false and cannot be told
         * apart from an explicit false.
         */
        @SerializedName("SellingRate")
        private boolean sellingRate;

        /**
         * Sets all six fields, including displayRate, which is declared below the constructor.
         * Java allows a field to be assigned in a constructor that appears before the field's
         * declaration.
         */
        public ResponseExchangesValueResult(String rate, String value, String valueDefaultCurrency, String valueTo, boolean sellingRate, String displayRate) {
            this.rate = rate;
            this.value = value;
            this.valueDefaultCurrency = valueDefaultCurrency;
            this.valueTo = valueTo;
            this.sellingRate = sellingRate;
            this.displayRate = displayRate;
        }

        /**
         * Also held as text and decoded separately from rate; nothing here keeps the two
         * consistent.
         */
        @SerializedName("DisplayRate")
        private String displayRate;

        public String getDisplayRate() {
            return displayRate;
        }

        public String getRate() {
            return rate;
        }

        public String getValue() {
            return value;
        }

        public String getValueDefaultCurrency() {
            return valueDefaultCurrency;
        }

        public String getValueTo() {
            return valueTo;
        }

        public boolean isSellingRate() {
            return sellingRate;
        }

        public void setDisplayRate(String displayRate) {
            this.displayRate = displayRate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setSellingRate(boolean sellingRate) {
            this.sellingRate = sellingRate;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueDefaultCurrency(String valueDefaultCurrency) {
            this.valueDefaultCurrency = valueDefaultCurrency;
        }

        public void setValueTo(String valueTo) {
            this.valueTo = valueTo;
        }

    }
}
