/*
 * Models a payment reply as plain data. The outer class hands the common response fields to
 * ResponseObject's eight-argument constructor, and Gson binds the JSON key "Result" to an inner
 * result with twenty-one fields. Those cover receipt, transfer and transaction ids, meter and pay
 * account, prepaid, postpaid and plain tokens with a token value, units, the Fuel, Fx, Inflation
 * and LifeLine strings, fees, tax and status text. Only DebtRecovery and TotalAmount are
 * BigDecimal; every other figure stays a raw string for the caller to parse. The result extends
 * ResponseFavouriteDraftObject and implements Serializable.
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

public class ResponseUmemePayment extends ResponseObject {
    /**
     * Gson reads the key from the annotation, so the capitalised field name has no effect on
     * parsing.
     */
    @SerializedName("Result")
    private ResponseUmemePaymentResult Result;

    public ResponseUmemePayment(ErrorObj errors, List<ApiMessages> messages, MetaInfoObj metainfo,
                                String operation, String traceId, ProgressObj progress, Boolean status, String responseCode,
                                ResponseUmemePaymentResult result) {
        super(errors, messages, metainfo, operation, traceId, progress, status, responseCode);
        // The parameter result differs from the field Result only in case, which is why no this.
        // qualifier is needed here.
        Result = result;
    }

    public ResponseUmemePaymentResult getResult() {
        return Result;
    }

    public void setResult(ResponseUmemePaymentResult result) {
        Result = result;
    }

    /**
     * Non-static inner class, so direct construction needs an existing ResponseUmemePayment
     * instance. Its constructor has no explicit super call, so ResponseFavouriteDraftObject's
     * no-argument constructor runs before these fields are assigned.
     */
    public class ResponseUmemePaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * Every field in this class is public, so any code can read or overwrite it without going
         * through the accessors. Logic added to a getter or setter will not apply to those direct
         * uses.
         */
        @SerializedName("ReceiptNumber")
        public String ReceiptNumber;

        /**
         * One of only two BigDecimal fields; it stays null when "DebtRecovery" is absent from the
         * JSON.
         */
        @SerializedName("DebtRecovery")
        public BigDecimal DebtRecovery;

        @SerializedName("Fuel")
        public String Fuel;

        @SerializedName("Fx")
        public String Fx;

        @SerializedName("Inflation")
        public String Inflation;

        @SerializedName("LifeLine")
        public String LifeLine;

        @SerializedName("MeterNumber")
        public String MeterNumber;

        @SerializedName("PayAccount")
        public String PayAccount;

        /**
         * PrepaidToken, PostpaidToken and Token come from three separate keys. Nothing here
         * chooses between them, so the caller decides which one to read.
         */
        @SerializedName("PrepaidToken")
        public String PrepaidToken;

        @SerializedName("PostpaidToken")
        public String PostpaidToken;

        /**
         * RemainingCredit, ServiceFee and Tax are Strings while TotalAmount is a BigDecimal.
         * Combining them means parsing each first, for example new BigDecimal(getServiceFee()),
         * which throws on null or on text that is not a number.
         */
        @SerializedName("RemainingCredit")
        public String RemainingCredit;

        @SerializedName("ServiceFee")
        public String ServiceFee;

        @SerializedName("Status")
        public String Status;

        @SerializedName("StatusDescription")
        public String StatusDescription;

        @SerializedName("Tax")
        public String Tax;

        @SerializedName("Token")
        public String Token;

        @SerializedName("TokenValue")
        public String TokenValue;

        @SerializedName("TotalAmount")
        public BigDecimal TotalAmount;

        /**
         * TransferId and TransId are bound from two distinct keys into separate fields, read
         * through getTransferId and getTransId respectively.
         */
        @SerializedName("TransferId")
        public String TransferId;

        @SerializedName("TransId")
        public String TransId;

        @SerializedName("Units")
        public String Units;



        /**
         * Twenty-one positional parameters in field declaration order, nineteen of them Strings.
         * Swapping neighbours such as prepaidToken and postpaidToken compiles and silently stores
         * each token in the other's field.
         */
        public ResponseUmemePaymentResult(String receiptNumber, BigDecimal debtRecovery, String fuel, String fx,
                                          String inflation, String lifeLine, String meterNumber, String payAccount,
                                          String prepaidToken, String postpaidToken, String remainingCredit,
                                          String serviceFee, String status, String statusDescription,
                                          String tax, String token, String tokenValue, BigDecimal totalAmount,
                                          String transferId, String transId, String units) {
            ReceiptNumber = receiptNumber;
            DebtRecovery = debtRecovery;
            Fuel = fuel;
            Fx = fx;
            Inflation = inflation;
            LifeLine = lifeLine;
            MeterNumber = meterNumber;
            PayAccount = payAccount;
            PrepaidToken = prepaidToken;
            PostpaidToken = postpaidToken;
            RemainingCredit = remainingCredit;
            ServiceFee = serviceFee;
            Status = status;
            StatusDescription = statusDescription;
            Tax = tax;
            Token = token;
            TokenValue = tokenValue;
            TotalAmount = totalAmount;
            TransferId = transferId;
            TransId = transId;
            Units = units;
        }

        public BigDecimal getDebtRecovery() {
            return DebtRecovery;
        }

        public String getFuel() {
            return Fuel;
        }

        public String getFx() {
            return Fx;
        }

        public String getInflation() {
            return Inflation;
        }

        public String getLifeLine() {
            return LifeLine;
        }

        public String getMeterNumber() {
            return MeterNumber;
        }

        public String getPayAccount() {
            return PayAccount;
        }

        public String getPostpaidToken() {
            return PostpaidToken;
        }

        public String getPrepaidToken() {
            return PrepaidToken;
        }

        public String getReceiptNumber() {
            return ReceiptNumber;
        }

        public String getRemainingCredit() {
            return RemainingCredit;
        }

        public String getServiceFee() {
            return ServiceFee;
        }

        public String getStatus() {
            return Status;
        }

        public String getStatusDescription() {
            return StatusDescription;
        }

        public String getTax() {
            return Tax;
        }

        public String getToken() {
            return Token;
        }

        public String getTokenValue() {
            return TokenValue;
        }

        public BigDecimal getTotalAmount() {
            return TotalAmount;
        }

        public String getTransId() {
            return TransId;
        }

        public String getTransferId() {
            return TransferId;
        }

        public String getUnits() {
            return Units;
        }

        public void setDebtRecovery(BigDecimal debtRecovery) {
            DebtRecovery = debtRecovery;
        }

        public void setFuel(String fuel) {
            Fuel = fuel;
        }

        public void setFx(String fx) {
            Fx = fx;
        }

        public void setInflation(String inflation) {
            Inflation = inflation;
        }

        public void setLifeLine(String lifeLine) {
            LifeLine = lifeLine;
        }

        public void setMeterNumber(String meterNumber) {
            MeterNumber = meterNumber;
        }

        public void setPayAccount(String payAccount) {
            PayAccount = payAccount;
        }

        public void setPostpaidToken(String postpaidToken) {
            PostpaidToken = postpaidToken;
        }

        public void setPrepaidToken(String prepaidToken) {
            PrepaidToken = prepaidToken;
        }

        public void setReceiptNumber(String receiptNumber) {
            ReceiptNumber = receiptNumber;
        }

        public void setRemainingCredit(String remainingCredit) {
            RemainingCredit = remainingCredit;
        }

        public void setServiceFee(String serviceFee) {
            ServiceFee = serviceFee;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setStatusDescription(String statusDescription) {
            StatusDescription = statusDescription;
        }

        public void setTax(String tax) {
            Tax = tax;
        }

        public void setToken(String token) {
            Token = token;
        }

        public void setTokenValue(String tokenValue) {
            TokenValue = tokenValue;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            TotalAmount = totalAmount;
        }

        public void setTransId(String transId) {
            TransId = transId;
        }

        public void setTransferId(String transferId) {
            TransferId = transferId;
        }

        public void setUnits(String units) {
            Units = units;
        }
    }
}
