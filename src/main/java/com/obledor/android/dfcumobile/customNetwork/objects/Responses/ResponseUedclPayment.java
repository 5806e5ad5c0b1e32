/*
 * Models the reply to a payment call as plain data. The outer class hands the common response
 * fields to ResponseObject's eight-argument constructor, and Gson binds the JSON key "Result" to a
 * static nested result. That result has fourteen String fields, among them receipt number, token,
 * units, tax, service charge and several amounts. Every value, including money and unit figures,
 * is kept as the raw JSON text, so callers must parse it themselves and cope with null or
 * non-numeric content. The result also inherits from ResponseFavouriteDraftObject and implements
 * Serializable.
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

public class ResponseUedclPayment extends ResponseObject {

    /**
     * Gson takes the key from the annotation, so the capitalised field name has no effect on
     * parsing.
     */
    @SerializedName("Result")
    private ResponseUedclPaymentResult Result;

    public ResponseUedclPayment(ErrorObj errors, List<ApiMessages> messages, MetaInfoObj metainfo,
                                String operation, String traceId, ProgressObj progress, Boolean status, String responseCode,
                                ResponseUedclPaymentResult result) {
        super(errors, messages, metainfo, operation, traceId, progress, status, responseCode);
        // The parameter result differs from the field Result only in case, which is why no this.
        // qualifier is needed. Renaming the parameter to Result would turn this line into a
        // self-assignment and leave the field null.
        Result = result;
    }

    public ResponseUedclPaymentResult getResult() {
        return Result;
    }

    public void setResult(ResponseUedclPaymentResult result) {
        // The same case-only distinction between parameter and field applies here as in the
        // constructor.
        Result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing ResponseUedclPayment instance. Its
     * constructor has no explicit super call, so ResponseFavouriteDraftObject's no-argument
     * constructor runs before any field here is assigned.
     */
    public static class ResponseUedclPaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * The status arrives as a code string plus a description. Nothing here interprets either,
         * so a caller testing for success compares the raw strings itself.
         */
        @SerializedName("statusDesc")
        private String statusDesc;

        @SerializedName("tax")
        private String tax;

        @SerializedName("meterType")
        private String meterType;

        @SerializedName("serviceCharge")
        private String serviceCharge;

        @SerializedName("accountRef")
        private String accountRef;

        /**
         * Amounts stay as text exactly as sent; for example "1500.00" is kept with its two
         * decimals. Comparisons or sums must parse the text first, and a null or non-numeric value
         * fails at that point rather than here.
         */
        @SerializedName("creditAmount")
        private String creditAmount;

        @SerializedName("token")
        private String token;

        @SerializedName("pricePerUnit")
        private String pricePerUnit;

        @SerializedName("units")
        private String units;

        /**
         * The key "transactionID" has a capital ID. Gson matches case exactly, so a payload
         * spelling it "transactionId" leaves this field null.
         */
        @SerializedName("transactionID")
        private String transactionID;

        @SerializedName("statusCode")
        private String statusCode;


        @SerializedName("receiptNumber")
        private String receiptNumber;

        @SerializedName("tenderAmount")
        private String tenderAmount;

        @SerializedName("meterNumber")
        private String meterNumber;


        /**
         * Takes fourteen String parameters in a fixed order that differs from the getters'
         * alphabetical order. Because they all share one type, passing two in swapped positions
         * compiles and silently stores each value in the other's field.
         */
        public ResponseUedclPaymentResult(String statusDesc, String tax, String meterType, String serviceCharge, String accountRef,
                                          String creditAmount, String token, String pricePerUnit, String units,
                                          String transactionID, String statusCode,
                                          String receiptNumber, String tenderAmount,
                                          String meterNumber) {
            this.statusDesc = statusDesc;
            this.tax = tax;
            this.meterType = meterType;
            this.serviceCharge = serviceCharge;
            this.accountRef = accountRef;
            this.creditAmount = creditAmount;
            this.token = token;
            this.pricePerUnit = pricePerUnit;
            this.units = units;
            this.transactionID = transactionID;
            this.statusCode = statusCode;
            this.receiptNumber = receiptNumber;
            this.tenderAmount = tenderAmount;
            this.meterNumber = meterNumber;
        }

        public String getAccountRef() {
            return accountRef;
        }

        public String getCreditAmount() {
            return creditAmount;
        }

        public String getMeterNumber() {
            return meterNumber;
        }

        public String getMeterType() {
            return meterType;
        }

        public String getPricePerUnit() {
            return pricePerUnit;
        }

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getTax() {
            return tax;
        }

        public String getTenderAmount() {
            return tenderAmount;
        }

        public String getToken() {
            return token;
        }

        public String getTransactionID() {
            return transactionID;
        }

        public String getUnits() {
            return units;
        }

        public void setAccountRef(String accountRef) {
            this.accountRef = accountRef;
        }

        public void setCreditAmount(String creditAmount) {
            this.creditAmount = creditAmount;
        }

        public void setMeterNumber(String meterNumber) {
            this.meterNumber = meterNumber;
        }

        public void setMeterType(String meterType) {
            this.meterType = meterType;
        }

        public void setPricePerUnit(String pricePerUnit) {
            this.pricePerUnit = pricePerUnit;
        }

        public void setReceiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public void setTenderAmount(String tenderAmount) {
            this.tenderAmount = tenderAmount;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTransactionID(String transactionID) {
            this.transactionID = transactionID;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }
}
