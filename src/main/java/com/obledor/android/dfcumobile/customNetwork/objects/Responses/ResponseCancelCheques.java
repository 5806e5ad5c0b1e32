/*
 * Models the reply to a cheque cancellation. Envelope fields go to ResponseObject, and the
 * "Result" body holds one "CoreChequeCollection" value as a String.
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

public class ResponseCancelCheques extends ResponseObject {

    @SerializedName("Result")
    private ResponseCancelChequesResult Result;

    public ResponseCancelCheques(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ResponseCancelChequesResult Result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.Result = Result;
    }

    public ResponseCancelChequesResult getResult() {
        return Result;
    }

    public void setResult(ResponseCancelChequesResult Result) {
        this.Result = Result;
    }

    /**
     * Inner class, so each instance needs an enclosing ResponseCancelCheques.
     */
    public class ResponseCancelChequesResult implements Serializable {

        /**
         * The whole value is kept as one String; if the server sends a JSON array or object under
         * this key, Gson cannot map it to a String and parsing throws.
         */
        @SerializedName("CoreChequeCollection")
        public String coreChequeCollection;

        public ResponseCancelChequesResult(String coreChequeCollection) {
            this.coreChequeCollection = coreChequeCollection;
        }

        public String getCoreChequeCollection() {
            return coreChequeCollection;
        }

        public void setCoreChequeCollection(String coreChequeCollection) {
            this.coreChequeCollection = coreChequeCollection;
        }
    }
}
