/*
 * Gson target for the outcome of a transfer or a similar operation. ResponseObject takes the
 * envelope fields, and the "Result" object becomes ResponseGenericTransferResult, which holds
 * three strings read from "OperationId", "TransactionNumber" and "StatusMessage". None of them is
 * parsed or validated here, so each is exactly the JSON text, or null when its key is missing.
 */
package com.obledor.android.core.model.network.response.transfer;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * Outcome of a transfer or of a request sent to the bank's workflow.
 */
public class ResponseGenericTransfer extends ResponseObject {

    private static final long serialVersionUID = 946973477274120449L;

    /**
     * Null when the reply has no "Result" object, so check it before reading any of the three
     * strings.
     */
    @SerializedName("Result")
    private ResponseGenericTransferResult result;

    public ResponseGenericTransfer(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGenericTransferResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGenericTransferResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericTransferResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only the nested result, not the inherited envelope fields.
        return "ResponseGenericTransfer{" +
                "result=" + result +
                '}';
    }

    /**
     * Payload of "Result": extendedProperties passes to ResponseResultObject, and the strings are
     * stored unchanged.
     */
    public static class ResponseGenericTransferResult extends ResponseResultObject {

        private static final long serialVersionUID = 65924110243726774L;

        /**
         * Kept as text, so a value such as "0042" keeps its leading zeros.
         */
        @SerializedName("OperationId")
        private String operationId;
        /**
         * Independent of operationId; the class neither relates nor compares the two.
         */
        @SerializedName("TransactionNumber")
        private String transactionNumber;
        @SerializedName("StatusMessage")
        private String statusMessage;

        public ResponseGenericTransferResult(List<ExtendedPropertie> extendedProperties, String operationId, String transactionNumber, String statusMessage) {
            super(extendedProperties);
            this.operationId = operationId;
            this.transactionNumber = transactionNumber;
            this.statusMessage = statusMessage;
        }

        public String getOperationId() {
            return operationId;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        /**
         * The setters replace a value without checks, so a null set here is stored as null.
         */
        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        @Override
        public String toString() {
            // Each string is wrapped in single quotes, so a missing value prints as 'null' inside
            // them.
            return "ResponseGenericTransferResult{" +
                    "operationId='" + operationId + '\'' +
                    ", transactionNumber='" + transactionNumber + '\'' +
                    ", statusMessage='" + statusMessage + '\'' +
                    '}';
        }
    }
}
