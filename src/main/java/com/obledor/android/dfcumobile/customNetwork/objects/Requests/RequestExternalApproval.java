/*
 * Holds an external-approval request of a status, a CIF value and a request reference, built from
 * raw values or copied from an ExternalApprovalInput and sent by Gson under the keys Status, Cif
 * and RequestReference.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalApprovalInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestExternalApproval extends RequestObject {

    /**
     * The fields are public and have no accessors, so callers read and change them directly.
     */
    @SerializedName("Status")
    public Integer status;

    @SerializedName("Cif")
    public String cif;

    @SerializedName("RequestReference")
    public String requestReference;

    /**
     * Passes no extended properties, so RequestObject's no-argument constructor decides their
     * initial state.
     */
    public RequestExternalApproval(Integer status, String cif, String requestReference) {
        this.status = status;
        this.cif = cif;
        this.requestReference = requestReference;
    }

    public RequestExternalApproval(List<ExtendedPropertie> extendedProperties,Integer status, String cif, String requestReference) {
        super(extendedProperties);
        this.status = status;
        this.cif = cif;
        this.requestReference = requestReference;
    }

    /**
     * A null input throws NullPointerException at the super call.
     */
    public RequestExternalApproval(ExternalApprovalInput externalApprovalInput){
        super(externalApprovalInput.getExtendedProperties());
        this.status = externalApprovalInput.getStatus();
        this.cif = externalApprovalInput.getCif();
        this.requestReference = externalApprovalInput.getRequestReference();
    }
}
