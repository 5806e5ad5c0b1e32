/*
 * Models the JSON reply giving an available limit. The envelope goes to ResponseObject, and the
 * "Result" object carries the available amount, its currency and a customer category, read through
 * getResult() and the inner getters.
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

public class ResponseAlbeNiaLimits extends ResponseObject {

    @SerializedName("Result")
    private ResponseAlbeNiaLimitsResult result;

    public ResponseAlbeNiaLimits(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseAlbeNiaLimitsResult result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.result = result;
    }

    public ResponseAlbeNiaLimitsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlbeNiaLimitsResult result) {
        this.result = result;
    }

    public class ResponseAlbeNiaLimitsResult implements Serializable{

        /**
         * Because this is a primitive double, a reply without "Available" reads as 0.0, which
         * looks the same as a real zero limit. Read it together with currency, since the amount
         * carries no unit of its own.
         */
        @SerializedName("Available")
        private double available;

        @SerializedName("Currency")
        private String currency;

        /**
         * This key starts in lowercase, unlike the others here. The mapping is case-sensitive, so
         * a reply that sends "CustCategory" would leave the field null.
         */
        @SerializedName("custCategory")
        private String custCategory;

        /**
         * Sets only the amount and the currency. custCategory stays null until setCustCategory is
         * called or Gson fills it.
         */
        public ResponseAlbeNiaLimitsResult(double available, String currency) {
            this.available = available;
            this.currency = currency;
        }

        public double getAvailable() {
            return available;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCustCategory() {
            return custCategory;
        }

        public void setAvailable(double available) {
            this.available = available;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCustCategory(String custCategory) {
            this.custCategory = custCategory;
        }
    }
}
