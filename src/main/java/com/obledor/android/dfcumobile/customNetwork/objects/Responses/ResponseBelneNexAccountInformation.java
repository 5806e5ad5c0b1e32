/*
 * Wraps the server reply that carries one product's details. The eight standard reply values go to
 * ResponseObject, and the JSON "Result" object is read into a DFCUProduct that callers get through
 * getResult.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response whose "Result" is a single DFCUProduct, the same type that
 * ResponseBelneNexAvailableAccounts returns in a list.
 */
public class ResponseBelneNexAccountInformation extends ResponseObject {

    /**
     * Gson matches the key case-sensitively, so the reply must use "Result" exactly. If the key is
     * absent, this field stays null.
     */
    @SerializedName("Result")
    private DFCUProduct result;

    /**
     * Passes the eight reply values to ResponseObject unchanged and keeps the product as given. A
     * null result is stored, and getResult then returns null.
     */
    public ResponseBelneNexAccountInformation(ErrorObj errorObj, List<ApiMessages> apiMessages,
            MetaInfoObj metaInfoObj, String requestId,
            String sessionId, ProgressObj progressObj, Boolean success, String token, DFCUProduct result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        this.result = result;
    }

    public DFCUProduct getResult() {
        return result;
    }

    public void setResult(DFCUProduct result) {
        this.result = result;
    }
}
