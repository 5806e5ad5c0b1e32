/*
 * Models a reply whose "Result" body is a single Boolean flag instead of a nested object, with
 * envelope fields passed to ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseChangeExternalApprovalStatus extends ResponseObject {
    /**
     * A boxed Boolean, so an absent or null "Result" stays null rather than becoming false.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseChangeExternalApprovalStatus(ErrorObj error, List<ApiMessages> userMessages,
                                                MetaInfoObj metaInfo, String requestId,
                                                String responseDate, ProgressObj progress,
                                                Boolean success, String responseId,
                                                Boolean result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.result = result;
    }

    /**
     * May return null; assigning it straight to a boolean unboxes it and throws
     * NullPointerException in that case.
     */
    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
