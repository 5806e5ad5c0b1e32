/*
 * Holds the Payway service provider details response. Gson fills the ResponseObject envelope and
 * maps the "Result" object to a ResponsePaywayServiceProviderDetailsResult. That result carries a
 * list of input pattern strings, a minimum and a maximum allowed amount, a status string, and an
 * info id and label. These classes neither apply the patterns nor enforce the amount limits; the
 * values are stored exactly as received for callers to use.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ResponsePaywayServiceProviderDetails extends ResponseObject {

    @SerializedName("Result")
    private ResponsePaywayServiceProviderDetailsResult Result;

    public ResponsePaywayServiceProviderDetails(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponsePaywayServiceProviderDetailsResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponsePaywayServiceProviderDetailsResult getResult() {
        return this.Result;
    }

    public void setResult( ResponsePaywayServiceProviderDetailsResult result) {
        Result = result;
    }

    /**
     * Inner class, so new needs an enclosing ResponsePaywayServiceProviderDetails, and every
     * instance holds a reference to it.
     */
    public class ResponsePaywayServiceProviderDetailsResult implements Serializable {

        /**
         * The pattern strings are kept in the order of the JSON array and are not compiled or
         * checked here.
         */
        @SerializedName("InputPatterns")
        public List<String> InputPatterns;
        /**
         * BigDecimal keeps the bounds exact, so compareTo gives exact comparisons. For example,
         * with a maximum of 5000000 and an entry of 5000000.00, compareTo returns 0 but equals
         * returns false because the scales differ.
         */
        @SerializedName("MaxAllowedAmount")
        public BigDecimal MaxAllowedAmount;
        @SerializedName("MinAllowedAmount")
        public BigDecimal MinAllowedAmount;
        @SerializedName("Status")
        public String Status;
        @SerializedName("InfoId")
        public String InfoId;
        @SerializedName("InfoLabel")
        public String InfoLabel;


        /**
         * Stores each argument without checking that the minimum is not above the maximum or that
         * the pattern list is non-null.
         */
        public ResponsePaywayServiceProviderDetailsResult(List<String> inputPatterns, BigDecimal maxAllowedAmount, BigDecimal minAllowedAmount, String status, String infoId, String infoLabel) {
            InputPatterns = inputPatterns;
            MaxAllowedAmount = maxAllowedAmount;
            MinAllowedAmount = minAllowedAmount;
            Status = status;
            InfoId = infoId;
            InfoLabel = infoLabel;
        }

        
        public  String getInfoId() {
            return InfoId;
        }

        
        public  String getInfoLabel() {
            return InfoLabel;
        }

        
        /**
         * Returns the stored list itself, so changes made through it alter this result.
         */
        public  List<String> getInputPatterns() {
            return InputPatterns;
        }

        
        public  BigDecimal getMaxAllowedAmount() {
            return MaxAllowedAmount;
        }

        
        public  BigDecimal getMinAllowedAmount() {
            return MinAllowedAmount;
        }

        
        public  String getStatus() {
            return Status;
        }

        public void setInfoId( String infoId) {
            InfoId = infoId;
        }

        public void setInfoLabel( String infoLabel) {
            InfoLabel = infoLabel;
        }

        public void setInputPatterns( List<String> inputPatterns) {
            InputPatterns = inputPatterns;
        }

        public void setMaxAllowedAmount( BigDecimal maxAllowedAmount) {
            MaxAllowedAmount = maxAllowedAmount;
        }

        public void setMinAllowedAmount( BigDecimal minAllowedAmount) {
            MinAllowedAmount = minAllowedAmount;
        }

        public void setStatus( String status) {
            Status = status;
        }
    }
}
