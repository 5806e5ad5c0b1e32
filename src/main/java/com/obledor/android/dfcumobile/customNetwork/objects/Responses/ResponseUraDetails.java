/*
 * Models a reply whose payload, under "Result", carries an amount, two dates kept as strings, a
 * sent-to-bank flag, a status code and description, a taxpayer name and a Tin. The outer class
 * forwards the envelope values to its superclass. The nested result class exposes its fields both
 * as public fields and through getters and setters, so code may read or change them either way.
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

import java.math.BigDecimal;
import java.util.List;

public class ResponseUraDetails extends ResponseObject {

    @SerializedName("Result")
    private ResponseUraDetailsResult Result;

    /**
     * Stores the payload as given; a null argument or a reply without "Result" leaves getResult()
     * returning null.
     */
    public ResponseUraDetails(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String sessionId, String requestDate, ProgressObj progressObj, Boolean success, String hashKey, ResponseUraDetailsResult Result) {
        super(error, messages, meta, sessionId, requestDate, progressObj, success, hashKey);
        this.Result = Result;
    }

    public ResponseUraDetailsResult getResult() {
        return Result;
    }

    public void setResult(ResponseUraDetailsResult Result) {
        this.Result = Result;
    }

    /**
     * Fields are public and capitalised to match the JSON keys, so writes through the fields
     * bypass the setters; both routes change the same value.
     */
    public static class ResponseUraDetailsResult extends ResponseResultObject {
        @SerializedName("Amount")
        public BigDecimal Amount;
        @SerializedName("ExpiryDt")
        public String ExpiryDt;
        /**
         * A Boolean, not a boolean, so it is null when the key is missing; unboxing it directly,
         * as in if (getSentToBank()), then throws NullPointerException.
         */
        @SerializedName("IsSentToBank")
        public Boolean IsSentToBank;
        @SerializedName("PaymentRegDt")
        public String PaymentRegDt;
        @SerializedName("StatusCode")
        public String StatusCode;
        @SerializedName("StatusDesc")
        public String StatusDesc;
        @SerializedName("TaxpayerName")
        public String TaxpayerName;
        @SerializedName("Tin")
        public String Tin;

        /**
         * The constructor takes Amount, ExpiryDt, IsSentToBank, PaymentRegDt, StatusCode,
         * StatusDesc, TaxpayerName and Tin in field order; six of these are Strings, so a swap
         * compiles unnoticed.
         */
        public ResponseUraDetailsResult(List<ExtendedPropertie> extendedProperties, BigDecimal Amount, String ExpiryDt, Boolean IsSentToBank, String PaymentRegDt, String StatusCode, String StatusDesc, String TaxpayerName, String Tin){
            super(extendedProperties);
            this.Amount = Amount;
            this.ExpiryDt = ExpiryDt;
            this.IsSentToBank = IsSentToBank;
            this.PaymentRegDt = PaymentRegDt;
            this.StatusCode = StatusCode;
            this.StatusDesc = StatusDesc;
            this.TaxpayerName = TaxpayerName;
            this.Tin = Tin;
        }
        public BigDecimal getAmount() {
            return Amount;
        }

        public String getExpiryDt() {
            return ExpiryDt;
        }

        public String getPaymentRegDt() {
            return PaymentRegDt;
        }

        public Boolean getSentToBank() {
            return IsSentToBank;
        }

        public String getStatusCode() {
            return StatusCode;
        }

        public String getStatusDesc() {
            return StatusDesc;
        }

        public String getTaxpayerName() {
            return TaxpayerName;
        }

        public String getTin() {
            return Tin;
        }

        public void setAmount(BigDecimal amount) {
            Amount = amount;
        }

        public void setExpiryDt(String expiryDt) {
            ExpiryDt = expiryDt;
        }

        public void setPaymentRegDt(String paymentRegDt) {
            PaymentRegDt = paymentRegDt;
        }

        public void setSentToBank(Boolean sentToBank) {
            IsSentToBank = sentToBank;
        }

        public void setStatusCode(String statusCode) {
            StatusCode = statusCode;
        }

        public void setStatusDesc(String statusDesc) {
            StatusDesc = statusDesc;
        }

        public void setTaxpayerName(String taxpayerName) {
            TaxpayerName = taxpayerName;
        }

        public void setTin(String tin) {
            Tin = tin;
        }
    }

}
