/*
 * Models the JSON reply to an international transfer. The envelope goes to ResponseObject, and
 * "Result" is parsed into a type that adds a transaction id to the fields inherited from
 * ResponseFavouriteDraftObject. Callers get the id through getResult().getTransactionId().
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

public class ResponseInternationalTransfer extends ResponseObject {

    @SerializedName("Result")
    private ResponseInternationalTransferResult Result;

    public ResponseInternationalTransfer(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseInternationalTransferResult Result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.Result = Result;
    }

    public ResponseInternationalTransferResult getResult() {
        return Result;
    }

    public void setResult(ResponseInternationalTransferResult result) {
        Result = result;
    }

    public class ResponseInternationalTransferResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * Read from the lowercase key "transactionId". The field is public, so code can also read
         * or change it without the accessors.
         */
        @SerializedName("transactionId")
        public String transactionId;


        public ResponseInternationalTransferResult(String transactionId) {

            this.transactionId = transactionId;
        }


        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }
}
