/*
 * Carries an approval status, a cif value and a request reference for an external approval
 * request, with Gson mapping each field to a capitalised JSON key through @SerializedName.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

public class ExternalApprovalInput extends CustomDfcuBaseTransactionInput {
    /**
     * Public fields as well as getters and setters, so callers can read or change them either way;
     * status is an Integer and may be null.
     */
    @SerializedName("Status")
    public Integer status;

    @SerializedName("Cif")
    public String cif;

    @SerializedName("RequestReference")
    public String requestReference;

    public String getCif() {
        return cif;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setRequestReference(String requestReference) {
        this.requestReference = requestReference;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ExternalApprovalInput(Integer status, String cif, String requestReference) {
        this.status = status;
        this.cif = cif;
        this.requestReference = requestReference;
    }

}
