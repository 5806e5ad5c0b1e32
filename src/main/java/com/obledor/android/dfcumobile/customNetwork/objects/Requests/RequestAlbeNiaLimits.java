/*
 * Builds the JSON body for a limits lookup. Gson writes its three fields under their
 * @SerializedName keys, so CIF goes out as CustomerIdentifier. It is filled from a bare customer
 * identifier or from an AlbeNiaLimitsInput, and Gson reads the fields directly rather than through
 * the accessors.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaLimitsInput;
import com.google.gson.annotations.SerializedName;

public class RequestAlbeNiaLimits extends RequestObject {

    @SerializedName("CustomerIdentifier")
    private String CIF;
    @SerializedName("MobileNumber")
    private String MobileNumber;
    @SerializedName("Reference")
    private String Reference;


    /**
     * Sets only CIF, so MobileNumber and Reference stay null, and Gson's default settings leave
     * null fields out of the JSON.
     */
    public RequestAlbeNiaLimits(String CIF) {
        this.CIF = CIF;
    }

    public String getCIF() {
        return CIF;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getReference() {
        return Reference;
    }

    public void setCIF(String CIF) {
        this.CIF = CIF;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public RequestAlbeNiaLimits(AlbeNiaLimitsInput input) {
        this.CIF = input.getCIF();
        this.MobileNumber = input.getMobileNumber();
        this.Reference = input.getReference();
    }
}
