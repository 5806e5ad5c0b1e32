/*
 * Carries a status and a request reference for cancelling external requests; Gson writes them
 * under the keys "Status" and "RequestReference".
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

public class ExternalCancelRequestsInput extends CustomDfcuBaseTransactionInput {
    /**
     * Gson reads these private fields through reflection, not through the getters, so the
     * annotations decide the JSON names.
     */
    @SerializedName("Status")
    private Integer status;

    @SerializedName("RequestReference")
    private String requestReference;

    public String getRequestReference() {
        return requestReference;
    }

    public Integer getStatus() {
        return status;
    }

    public void setRequestReference(String requestReference) {
        this.requestReference = requestReference;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ExternalCancelRequestsInput(Integer status, String requestReference) {
        this.status = status;
        this.requestReference = requestReference;
    }

}
