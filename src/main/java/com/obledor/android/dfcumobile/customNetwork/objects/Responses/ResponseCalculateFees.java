/*
 * Holds the reply to a fee calculation. The envelope goes to ResponseObject, and the "Result" body
 * keeps a total amount, an excise duty, a charge and a message. The three amounts are stored
 * exactly as received; nothing here adds them up or checks that the total matches its parts.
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

public class ResponseCalculateFees extends ResponseObject {

    @SerializedName("Result")
    private ResponseCalculateFeesResult Result;

    public ResponseCalculateFees(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ResponseCalculateFeesResult Result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.Result = Result;
    }

    public ResponseCalculateFeesResult getResult() {
        return Result;
    }

    public void setResult(ResponseCalculateFeesResult Result) {
        this.Result = Result;
    }

    /**
     * Inner class, so each instance is bound to an enclosing ResponseCalculateFees.
     */
    public class ResponseCalculateFeesResult implements Serializable {

        /**
         * BigDecimal keeps money amounts exact, so Gson reads the JSON number without rounding it
         * through a double.
         */
        @SerializedName("TotalAmount")
        private BigDecimal totalAmount;
        @SerializedName("ExciseDuty")
        private BigDecimal exciseDuty;
        /**
         * The key is lowercase "charge" while the other keys start with a capital; Gson matches
         * names case-sensitively, so a "Charge" key in the JSON would leave this field unset.
         */
        @SerializedName("charge")
        private BigDecimal charge;
        /**
         * Free text from the server, returned unchanged by getMessage.
         */
        @SerializedName("Message")
        private String message;

        public ResponseCalculateFeesResult(BigDecimal totalAmount, BigDecimal exciseDuty, BigDecimal charge, String message) {
            this.totalAmount = totalAmount;
            this.exciseDuty = exciseDuty;
            this.charge = charge;
            this.message = message;
        }

        public BigDecimal getCharge() {
            return charge;
        }

        public BigDecimal getExciseDuty() {
            return exciseDuty;
        }

        public String getMessage() {
            return message;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setCharge(BigDecimal charge) {
            this.charge = charge;
        }

        public void setExciseDuty(BigDecimal exciseDuty) {
            this.exciseDuty = exciseDuty;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

    }
}
