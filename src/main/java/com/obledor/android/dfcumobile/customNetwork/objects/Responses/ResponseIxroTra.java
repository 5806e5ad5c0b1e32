/*
 * Models the JSON reply for an IxroTra call. ResponseObject takes the envelope, and the "Result"
 * key maps to an inner type with no fields, so nothing inside "Result" is kept.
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

public class ResponseIxroTra extends ResponseObject {

    /**
     * Private, and set only by the constructor or Gson. What callers can read comes from the
     * inherited envelope.
     */
    @SerializedName("Result")
    private ResponseIxroTraResult result;

    public ResponseIxroTra(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseIxroTraResult result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.result = result;
    }

    /**
     * Empty, so Gson skips every key under "Result". Add fields here to read any of them.
     */
    public class ResponseIxroTraResult implements Serializable {
    }
}
