/*
 * Models the JSON reply to an AlbeNia pay-off request. ResponseObject takes the envelope, and the
 * "Result" key is parsed into a type whose fields all come from ResponseFavouriteDraftObject;
 * callers read it through getResult().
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

public class ResponseAlbeNiaPayOff extends ResponseObject {

    /**
     * Gson fills this from "Result", and the constructor sets it too. It is null when the reply
     * has no "Result" key.
     */
    @SerializedName("Result")
    ResponseAlbeNiaPayOffResult result;

    public ResponseAlbeNiaPayOff(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseAlbeNiaPayOffResult result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.result = result;
    }

    public ResponseAlbeNiaPayOffResult getResult() {
        return result;
    }

    /**
     * Declares no fields of its own, so the keys mapped by ResponseFavouriteDraftObject are the
     * only ones read from "Result".
     */
    public class ResponseAlbeNiaPayOffResult extends ResponseFavouriteDraftObject implements Serializable{
    }
}
