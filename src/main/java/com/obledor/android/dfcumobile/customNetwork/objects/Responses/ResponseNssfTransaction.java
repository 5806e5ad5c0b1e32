/*
 * Maps the JSON of an NSSF transaction onto Java objects with Gson. The envelope goes to
 * ResponseObject, and the "Result" object becomes a ResponseNssfTransactionResult whose snake_case
 * field names match the JSON keys one to one. The result also carries the extended properties list
 * passed to ResponseResultObject. Every value is stored as received, with nothing parsed, checked
 * or converted, so formats such as the upload date-time and the period reach callers exactly as
 * the server wrote them.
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

public class ResponseNssfTransaction extends ResponseObject {

    @SerializedName("Result")
    private ResponseNssfTransactionResult Result;

    /**
     * Passes the envelope arguments to ResponseObject unchanged and keeps result as given, so a
     * null result makes getResult() return null.
     */
    public ResponseNssfTransaction(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponseNssfTransactionResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponseNssfTransactionResult getResult() {
        return this.Result;
    }

    public void setResult( ResponseNssfTransactionResult result) {
        Result = result;
    }

    /**
     * Static nested class, so Gson and callers can create it without an outer
     * ResponseNssfTransaction instance.
     */
    public static class ResponseNssfTransactionResult extends ResponseResultObject {

        @SerializedName("reference")
        public String reference;
        /**
         * The date-time is held as the raw string, so any parsing or display formatting has to
         * happen in the caller.
         */
        @SerializedName("upl_datetime")
        public String upl_datetime;
        @SerializedName("employer_no")
        public String employer_no;
        @SerializedName("employer")
        public String employer;
        @SerializedName("email")
        public String email;
        @SerializedName("type")
        public String type;
        @SerializedName("payment_method")
        public String payment_method;
        /**
         * The period is kept as the string sent, not as a date type.
         */
        @SerializedName("period")
        public String period;
        /**
         * BigDecimal keeps the exact decimal digits, so a total such as 125000.10 stays exact. A
         * double cannot represent 0.1 exactly and would drift when amounts are added. The field is
         * null when the key is absent.
         */
        @SerializedName("total")
        public BigDecimal total;
        /**
         * Kept as the raw string under the key allchqs, and this class does not split or interpret
         * it.
         */
        @SerializedName("allchqs")
        public String allchqs;
        @SerializedName("signature")
        public String signature;


        /**
         * The extendedPropertie list goes to ResponseResultObject first, because the super call
         * must come first. The eleven remaining arguments are assigned to the fields of the same
         * name with no checks, so null or empty strings pass straight through.
         */
        public ResponseNssfTransactionResult(List<ExtendedPropertie> extendedPropertie, String reference, String upl_datetime, String employer_no, String employer, String email, String type, String payment_method, String period, BigDecimal total, String allchqs, String signature) {
            super(extendedPropertie);
            this.reference = reference;
            this.upl_datetime = upl_datetime;
            this.employer_no = employer_no;
            this.employer = employer;
            this.email = email;
            this.type = type;
            this.payment_method = payment_method;
            this.period = period;
            this.total = total;
            this.allchqs = allchqs;
            this.signature = signature;
        }

        public String getAllchqs() {
            return allchqs;
        }

        public String getEmail() {
            return email;
        }

        public String getEmployer() {
            return employer;
        }

        public String getEmployer_no() {
            return employer_no;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getPeriod() {
            return period;
        }

        public String getReference() {
            return reference;
        }

        public String getSignature() {
            return signature;
        }

        /**
         * BigDecimal is immutable, so returning the stored instance does not let callers change
         * the total through it.
         */
        public BigDecimal getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public String getUpl_datetime() {
            return upl_datetime;
        }

        public void setAllchqs(String allchqs) {
            this.allchqs = allchqs;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmployer(String employer) {
            this.employer = employer;
        }

        public void setEmployer_no(String employer_no) {
            this.employer_no = employer_no;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setTotal(BigDecimal total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpl_datetime(String upl_datetime) {
            this.upl_datetime = upl_datetime;
        }
    }
}
