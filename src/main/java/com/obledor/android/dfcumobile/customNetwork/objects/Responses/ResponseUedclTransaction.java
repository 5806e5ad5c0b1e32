/*
 * Models a reply carrying customer and meter details as plain data. The outer class passes the
 * common response fields to ResponseObject's eight-argument constructor, and Gson binds the JSON
 * key "Result" to a static nested result. That result holds customer name, area, account
 * reference, meter number, a minimum amount as BigDecimal, a status code and description, a
 * payment type, and two identifiers, and it inherits extended properties from
 * ResponseResultObject. Values are stored as received, with no checks.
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

public class ResponseUedclTransaction extends ResponseObject {
    /**
     * The capitalised field name does not matter to Gson, which reads the key from the annotation.
     */
    @SerializedName("Result")
    private ResponseUedclTransactionResult Result;

    public ResponseUedclTransaction(ErrorObj errors, List<ApiMessages> messages, MetaInfoObj metainfo,
                                    String operation, String traceId, ProgressObj progress, Boolean status, String responseCode,
                                    ResponseUedclTransactionResult result) {
        super(errors, messages, metainfo, operation, traceId, progress, status, responseCode);
        Result = result;
    }

    public ResponseUedclTransactionResult getResult() {
        return Result;
    }

    public void setResult(ResponseUedclTransactionResult result) {
        Result = result;
    }

    /**
     * Static nested, so it needs no enclosing ResponseUedclTransaction. Its constructor forwards
     * extendedProperties to ResponseResultObject.
     */
    public static class ResponseUedclTransactionResult extends ResponseResultObject {

        /**
         * Not assigned by the constructor, so an object built with new keeps it null until
         * setPaymentType is called. Gson fills it from "paymentType" when that key is present.
         */
        @SerializedName("paymentType")
        private String paymentType;

        @SerializedName("statusDesc")
        private String statusDesc;

        /**
         * The key is spelled "mininumAmount", and Gson reads only that exact spelling, so the
         * annotation text must keep it. BigDecimal keeps a value such as 20000.50 exact, and the
         * field is null when the key is absent.
         */
        @SerializedName("mininumAmount")
        private BigDecimal mininumAmount;

        @SerializedName("area")
        private String area;

        @SerializedName("custName")
        private String custName;

        @SerializedName("accountRef")
        private String accountRef;

        @SerializedName("statusCode")
        private String statusCode;

        @SerializedName("meterNumber")
        private String meterNumber;

        /**
         * Bound from the lower-case key "processid", but its accessors are getProcessId and
         * setProcessId with a capital I. A search by accessor name will therefore not match the
         * field name.
         */
        @SerializedName("processid")
        private String processid;

        @SerializedName("uedlId")
        private String uedlId;


        /**
         * Takes uedlId before processid, while the body assigns processid first. Both are Strings,
         * so a caller that swaps them compiles and ends up with each id in the other's field.
         * paymentType has no parameter at all.
         */
        public ResponseUedclTransactionResult(List<ExtendedPropertie> extendedProperties, String statusDesc,
                                              BigDecimal mininumAmount, String area, String custName,
                                              String accountRef, String statusCode, String meterNumber,
                                              String uedlId, String processid) {
            super(extendedProperties);
            this.statusDesc = statusDesc;
            this.mininumAmount = mininumAmount;
            this.area = area;
            this.custName = custName;
            this.accountRef = accountRef;
            this.statusCode = statusCode;
            this.meterNumber = meterNumber;
            this.processid = processid;
            this.uedlId = uedlId;
        }

        public String getAccountRef() {
            return accountRef;
        }

        public String getArea() {
            return area;
        }

        public String getCustName() {
            return custName;
        }

        public String getMeterNumber() {
            return meterNumber;
        }

        public BigDecimal getMininumAmount() {
            return mininumAmount;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getProcessId() {
            return processid;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getUedlId() {
            return uedlId;
        }

        public void setAccountRef(String accountRef) {
            this.accountRef = accountRef;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setMeterNumber(String meterNumber) {
            this.meterNumber = meterNumber;
        }

        public void setMininumAmount(BigDecimal mininumAmount) {
            this.mininumAmount = mininumAmount;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setProcessId(String processId) {
            this.processid = processId;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setUedlId(String uedlId) {
            this.uedlId = uedlId;
        }
    }

}
