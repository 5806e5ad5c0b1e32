/*
 * Models a JSON reply whose "Result" object carries a transaction number and, through
 * ResponseFavouriteDraftObject, a favourite draft id. Gson fills the envelope from ResponseObject
 * and the nested fields by their keys.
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

public class ResponseExecuteTransfer extends ResponseObject {

    @SerializedName("Result")
    private ResponseExecuteTransferResult Result;

    public ResponseExecuteTransfer(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String ExtraInfo, String Link, ProgressObj Progress, Boolean Success, String Type, ResponseExecuteTransferResult result) {
        super(Error, ApiMessages, MetaInfo, ExtraInfo, Link, Progress, Success, Type);
        Result = result;
    }

    public ResponseExecuteTransferResult getResult() {
        return Result;
    }

    public void setResult(ResponseExecuteTransferResult result) {
        Result = result;
    }

    /**
     * An inner (non-static) class, so building one in code needs an enclosing
     * ResponseExecuteTransfer. The constructor sets only the transaction number and leaves the
     * inherited draft id null.
     */
    public class ResponseExecuteTransferResult extends ResponseFavouriteDraftObject implements Serializable {
        /**
         * The key here is "TransactionNumber" with a capital T, while the payment result uses
         * "transactionNumber". Gson matching is case-sensitive, so the two spellings are not
         * interchangeable.
         */
        @SerializedName("TransactionNumber")
        private String transactionNumber;

        public ResponseExecuteTransferResult(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }
    }
}
