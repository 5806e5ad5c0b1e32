/*
 * Models the answer to the holder-name lookup: the shared ResponseObject fields plus a Result with
 * the full name and the number it belongs to. Gson fills both levels from the keys declared here.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * The holder of a mobile money account (phone number).
 */
public class ResponseMobileMoneyBenefName extends ResponseObject {

    /**
     * Null when the answer carries no Result key; read fullName only after checking it.
     */
    @SerializedName("Result")
    private ResponseMobileMoneyBenefNameResult result;

    /**
     * The first eight arguments go unchanged to ResponseObject; only result is kept here.
     */
    public ResponseMobileMoneyBenefName(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseMobileMoneyBenefNameResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseMobileMoneyBenefNameResult getResult() {
        return result;
    }

    public void setResult(ResponseMobileMoneyBenefNameResult result) {
        this.result = result;
    }

    /**
     * The name registered for the phone number.
     */
    public static class ResponseMobileMoneyBenefNameResult implements Serializable {

        /**
         * This result class extends only Object, unlike the other results here, so it carries just
         * these two keys.
         */
        @SerializedName("FullName")
        private String fullName;

        /**
         * Echoes the number the name belongs to, which a caller can compare with the number it
         * sent.
         */
        @SerializedName("CustomerAccountNumber")
        private String customerAccountNumber;

        /**
         * Public no-argument constructor for Gson, which then sets the two fields from the JSON.
         */
        public ResponseMobileMoneyBenefNameResult() {
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getCustomerAccountNumber() {
            return customerAccountNumber;
        }

        public void setCustomerAccountNumber(String customerAccountNumber) {
            this.customerAccountNumber = customerAccountNumber;
        }
    }
}
