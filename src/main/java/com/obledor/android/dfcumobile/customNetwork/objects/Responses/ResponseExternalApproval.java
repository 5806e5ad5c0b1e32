/*
 * Models a JSON reply whose "Result" object wraps one "ExternalApprovals" list. Gson decodes each
 * element of that list as an ExternalApprovals object, next to the envelope fields from
 * ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.ExternalApprovals;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseExternalApproval extends ResponseObject {

    @SerializedName("Result")
    private ResponseExternalApprovalResult result;

    /**
     * The eight envelope arguments go to ResponseObject in this order, and only result is stored
     * here.
     */
    public ResponseExternalApproval(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String transactionId, String requestId, ProgressObj progressObj, Boolean success, String pageInfo, ResponseExternalApprovalResult result) {
        super(errorObj, apiMessages, metaInfoObj, transactionId, requestId, progressObj, success, pageInfo);
        this.result = result;
    }

    public ResponseExternalApprovalResult getResult() {
        return result;
    }

    public void setResult(ResponseExternalApprovalResult result) {
        this.result = result;
    }

    /**
     * An inner (non-static) Serializable class that does not extend ResponseResultObject, so it
     * carries no extended properties. Creating one in code needs an enclosing
     * ResponseExternalApproval.
     */
    public class ResponseExternalApprovalResult implements Serializable {
        /**
         * This field is null when the key is absent and an empty list when the JSON array is
         * empty. The getter returns the stored list itself, so changes made through it alter this
         * object.
         */
        @SerializedName("ExternalApprovals")
        private List<ExternalApprovals> externalApprovals;

        public ResponseExternalApprovalResult(List<ExternalApprovals> externalApprovals) {
            this.externalApprovals = externalApprovals;
        }

        public List<ExternalApprovals> getExternalApprovals() {
            return externalApprovals;
        }

        public void setExternalApprovals(List<ExternalApprovals> externalApprovals) {
            this.externalApprovals = externalApprovals;
        }
    }
}
