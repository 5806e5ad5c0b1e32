/*
 * Models a JSON reply whose "Result" is a bare boolean rather than an object, carried next to the
 * envelope fields decoded into ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseExternalCancelRequests extends ResponseObject {

    /**
     * A boxed Boolean, so it has three states: true, false, or null when the key is missing.
     * Unboxing it directly, as in if (getResult()), throws NullPointerException on null.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseExternalCancelRequests(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String transactionId, String requestId, ProgressObj progressObj, Boolean success, String pageInfo, Boolean result) {
        super(errorObj, apiMessages, metaInfoObj, transactionId, requestId, progressObj, success, pageInfo);
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
